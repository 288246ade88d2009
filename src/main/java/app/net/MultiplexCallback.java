/*
 * Bundles many unrelated callbacks into one class: each instance holds an integer type and a
 * target object, and each interface method casts target to the class it needs, then forwards to it
 * or updates it. Methods that several users share, such as the Retrofit and OkHttp callbacks, the
 * window-insets listener and the loader factory, switch on type to pick the screen or object they
 * serve, so type and target must be set together by the matching constructor. Network replies flow
 * from the HTTP clients into these callbacks, which update activity views, start other activities
 * or post runnables to the UI thread. Other members parse JSON bodies and Firestore protobuf
 * values, merge sync-engine key sets, assemble a FirestoreClient from a config, and stream
 * downloads into a cache directory. Calling a method whose cast does not match target fails with
 * ClassCastException.
 */
package app.net;

import accessibility.NodeInfo;
import accessibility.NodeProvider;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.Toast;


import app.ui2.MainThreadTask;
import app.ui2.PlnBulananFailureRunnable;
import app.ui2.PlnBulananResultRunnable;
import app.ui2.UiTask;

import appdelegate.DelegateImpl;

import assertions.Assert;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import com.v38s.BelumActiveActivity;
import com.v38s.CheckUpdateActivity;
import com.v38s.ConvertActivity;
import com.v38s.DashboardActivity;
import com.v38s.DibatalkanActivity;
import com.v38s.ForgotPasswordActivity;
import com.v38s.MainActivity;
import com.v38s.PaketDataActivity;
import com.v38s.PendingActivity;
import com.v38s.PlnBulananActivity;
import com.v38s.api.LoginRequest;
import com.v38s.api.LoginResponse;
import com.v38s.models.ConvertResponse;
import com.v38s.models.UpdateResponse;
import com.v38s.models.User;

import components.ComponentConfig;
import components.ConfigProvider;

import content.ContextColors;

import coordinator.CoordinatorParams;

import core.FirestoreClient;
import core.LimboResolution;
import core.NetworkResponse;
import core.Query;
import core.QueryView;
import core.SyncEngine;

import coroutines.SuspendContinuation;

import delivery.PostDeliveryAction;

import dispatch.ResponseDeliveryRunnable;

import enums.EnumCompare;

import executors.HandlerExecutor;

import fab.ButtonSize;

import firestoreapi.ChatFailureListener;
import firestoreapi.FirestoreBlob;
import firestoreapi.FirestoreDocumentRef;
import firestoreapi.FirestoreGeoPoint;
import firestoreapi.FirestoreVector;

import flow.DataFlow;

import fonts.TypefaceApplier;

import graphics.InsetValues;

import gsonbind.JsonFailure;
import gsonbind.ValueAdapter;

import gsonstream.JsonStreamReader;

import immutable.ImmutableKeySet;

import inject.CachedProvider;
import inject.ScopedProviders;

import iteration.WrappingIterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function2;

import loaders.AssetFetcherFactory;
import loaders.AssetUriLoader;
import loaders.ContentUriLoader;
import loaders.DataLoader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.UriFetcherFactory;

import model.DatabaseId;
import model.DocumentKey;
import model.ResourcePath;
import model.ResourcePaths;
import model.ValueTypes;

import names.ValueTypeNames;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import proto.ProtoArrayValue;
import proto.ProtoValue;

import remote.SyncEngineProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;

import services.ServiceFactory;

import storage.PreferenceStore;

import storageops.UpdateTransform;

import app.dispatch.ActionRunnable;
import support.ContentInfoApi31;

import textlayout.TextHelper;

import timestamps.FirestoreTimestamp;

import util.StringFormatter;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoWrapper;
import viewcompat.InsetsBuilderApi20;
import viewcompat.InsetsBuilderApi29;
import viewcompat.InsetsBuilderApi30;
import viewcompat.InsetsDispatcher;
import viewcompat.InsetsImpl;
import viewcompat.OnApplyInsetsListener;
import viewcompat.RootInsetsHelper;
import viewcompat.ViewCompatCache;
import viewcompat.WindowInsetsWrapper;

import volleynet.NetRequest;
import com.android.volley.VolleyError;

import widgetcompat.FitWindowsApi29;
import widgetcompat.ViewCallback;
import widgetcompat.ViewLayoutUtils;

/**
 * The many interfaces share the two fields below. Which methods are usable on a given instance
 * depends on the runtime class of target, which the constructor and the type code fix, not on the
 * declared interfaces.
 */
public class MultiplexCallback implements OnApplyInsetsListener, Converter, ButtonSize, TypefaceApplier,
        ContentInfoBuilder, PreferenceStore, com.google.android.gms.common.internal.e_2, ViewCallback,
        LoaderFactory, AssetFetcherFactory, UriFetcherFactory, Callback,
        com.android.volley.Response.ErrorListener, okhttp3.Callback {
    /**
     * Picks the branch in onResponse, onFailure, onApplyWindowInsets, createLoader and the
     * int-only constructor. It is final, so an instance keeps one role for its whole lifetime.
     */
    public final int type;
    /**
     * Every delegating method casts this field. It is public and mutable, and the (int, boolean)
     * constructor leaves it null, so any method that dereferences it then throws
     * NullPointerException until it is assigned from outside.
     */
    public Object target;

    /**
     * Records only type. The boolean argument is ignored and target starts as null.
     */
    public MultiplexCallback(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Builds the name lottie_cache_ + name + suffix, where name is the URL stripped of non-word
     * characters, and the suffix is the extension with .temp in front when temporary is true. The
     * name is replaced by an MD5 digest only when it is longer than its length budget.
     */
    public static String cacheFileName(String url, FileExtension fileExtension, boolean temporary) {
        String suffix = fileExtension.extension;
        if (temporary) {
            suffix = ".temp".concat(suffix);
        }
        String name = url.replaceAll("\\W+", "");
        // The budget for the stripped name is 242 minus the suffix length. A 10-character suffix
        // leaves 232 characters; the fixed prefix is not counted in this limit.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            try {
                // A name over budget is replaced by its hex MD5, which is always 32 characters
                // whatever the URL length, so the name stays under the budget.
                MessageDigest instance = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the digest depends on that
                // charset for non-ASCII names.
                byte[] digest = instance.digest(name.getBytes());
                StringBuilder hex = new StringBuilder();
                for (byte value : digest) {
                    // %02x on a Byte prints its unsigned value as two lowercase hex digits. The
                    // byte -1 becomes ff, and 16 bytes give 32 characters.
                    hex.append(String.format("%02x", new Object[]{Byte.valueOf(value)}));
                }
                name = hex.toString();
            } catch (NoSuchAlgorithmException unused) {
                // When MD5 is unavailable, the name is cut to the budget instead. Two long names
                // that share their first maxLength characters then map to the same file.
                name = name.substring(0, maxLength);
            }
        }
        return StringFormatter.join("lottie_cache_", name, suffix);
    }

    /**
     * Copies the whole stream into the .temp-named file in the network cache directory and returns
     * that file. The output stream and the input stream are both closed on every path, including
     * when read or write throws IOException, which is then passed to the caller.
     */
    public File writeToCache(String url, InputStream inputStream,
                             FileExtension fileExtension) throws IOException {
        String cacheFileName = cacheFileName(url, fileExtension, true);
        File networkCacheDir = getNetworkCacheDir();
        // FileOutputStream truncates an existing file of the same name, so an earlier partial
        // download is overwritten rather than appended to.
        File file = new File(networkCacheDir, cacheFileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks. read returns -1 only at end of stream; any other
                // count, including a short final chunk, is written exactly as returned.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        // Flushes before returning. The inner finally then closes the output, and
                        // the outer finally closes the input.
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            // The input stream is closed here even on success, so the caller must not read from it
            // after this call.
            inputStream.close();
        }
    }

    @Override
    public Object collectFlow(Function2 function2, SuspendContinuation continuation) {
        // Wraps the function in an UpdateTransform and hands it to the PreferenceStore held in
        // target. This instance only adapts the call; target must itself be a PreferenceStore.
        return ((PreferenceStore) this.target).collectFlow(new UpdateTransform(function2, null, 0), continuation);
    }

    @Override
    public Object convert(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        Reader charStream = responseBody.charStream();
        JsonStreamReader jsonReader = new JsonStreamReader(charStream);
        // Lenient mode is switched off, so malformed JSON makes read throw instead of being
        // tolerated.
        jsonReader.lenient = false;
        Object result;
        try {
            result = ((ValueAdapter) this.target).read(jsonReader);
            // 10 is the end-of-document token
            if (jsonReader.peek() != 10) {
                // Any content after the first value, such as a second JSON object, makes the
                // conversion fail instead of being dropped silently.
                throw new JsonFailure("JSON document was not fully consumed.", 11);
            }
        } finally {
            // Closing in finally releases the body even when read or the trailing-token check
            // throws.
            responseBody.close();
        }
        return result;
    }

    @Override
    public ContentInfoWrapper build() {
        // Needs target to be the ContentInfo.Builder created by the (ClipData, int) constructor.
        // The built ContentInfo is wrapped twice before it is returned.
        return new ContentInfoWrapper(new ObjectAdapter(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void setContentUri(Uri uri) {
        // Forwards to the platform builder through ContentInfoApi31. ContentInfo.Builder exists
        // only from Android API 31.
        ContentInfoApi31.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getCollapsedWidth() {
        // Width and height both return the collapsed size, so the collapsed button is square.
        // createLayoutParams relies on the same value.
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public DataFlow getData() {
        return ((PreferenceStore) this.target).getData();
    }

    @Override
    public int getCollapsedHeight() {
        // Same value as getCollapsedWidth.
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * Assembles a FirestoreClient from the ComponentConfig in target. Each provider and service is
     * given its selector code 0–3 here, and all four services are built from the same three
     * providers.
     */
    public FirestoreClient buildComponents() {
        ComponentConfig config = (ComponentConfig) this.target;
        // A missing config fails at once with a named message, rather than with a
        // NullPointerException deep inside a provider later.
        if (config == null) {
            throw new IllegalStateException(ComponentConfig.class.getCanonicalName() + " must be set");
        }
        FirestoreClient client = new FirestoreClient(2);
        // The root provider and the shared provider are wrapped with ScopedProviders.cached. The
        // plain configProvider on the next lines is stored without wrapping.
        client.rootProvider = ScopedProviders.cached(new ConfigProvider(config, 0));
        CachedProvider sharedProvider = ScopedProviders.cached(new ConfigProvider(config, 2));
        client.sharedProvider = sharedProvider;
        ConfigProvider configProvider = new ConfigProvider(config, 1);
        client.configProvider = configProvider;
        // The services below read the providers back from the client fields, so the three provider
        // assignments must come first. Reordering them would pass null providers into
        // ServiceFactory.
        CachedProvider rootProvider = (CachedProvider) client.rootProvider;
        // The four services differ only in their selector code, 3, 2, 0 and 1 in that order, and
        // each is wrapped with ScopedProviders.cached.
        client.primaryService = ScopedProviders.cached(new ServiceFactory(rootProvider, sharedProvider, configProvider, 3));
        client.secondaryService = ScopedProviders.cached(new ServiceFactory((CachedProvider) client.rootProvider,
                (CachedProvider) client.sharedProvider, (ConfigProvider) client.configProvider, 2));
        client.tertiaryService = ScopedProviders.cached(new ServiceFactory((CachedProvider) client.rootProvider,
                (CachedProvider) client.sharedProvider, (ConfigProvider) client.configProvider, 0));
        client.quaternaryService = ScopedProviders.cached(new ServiceFactory((CachedProvider) client.rootProvider,
                (CachedProvider) client.sharedProvider, (ConfigProvider) client.configProvider, 1));
        return client;
    }

    @Override
    public int getPaddingEnd() {
        // Start and end padding both return the collapsed padding, so the collapsed layout is
        // symmetric.
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Volley error path for the forgot-password request. It hides the progress bar and
        // re-enables the submit button so the user can retry, then shows a connection-error toast.
        ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) this.target;
        forgotPasswordActivity.progressBar.setVisibility(View.GONE);
        forgotPasswordActivity.submitButton.setEnabled(true);
        Toast.makeText(forgotPasswordActivity, "Terjadi kesalahan koneksi", Toast.LENGTH_LONG).show();
        volleyError.printStackTrace();
    }

    @Override
    public void setInfoFlags(int flags) {
        // Passes the flags straight to the ContentInfo.Builder in target.
        ContentInfoApi31.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper result = insets;
        switch (type) {
            case 1: {
                InsetsImpl impl = insets.impl;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // Reacts only when the insets differ from the stored ones, so repeated identical
                // dispatches cause no extra relayout.
                if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
                    coordinatorLayout.mLastInsets = insets;
                    // The status bar background is drawn only when there is a top inset, for
                    // example a top of 63 but not 0.
                    boolean drawStatusBar = insets.getInsetTop() > 0;
                    coordinatorLayout.mDrawStatusBarBackground = drawStatusBar;
                    // The view skips drawing only when there is neither a status bar background
                    // nor a view background to draw.
                    coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap animatorMap = ViewCompatCache.animatorMap;
                            if (childAt.getFitsSystemWindows()
                                    && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null
                                    && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    // Layout is requested after every change of insets, whether or not they were
                    // consumed.
                    coordinatorLayout.requestLayout();
                }
                return result;
            }
            default: {
                // originalTop is kept so the insets are rebuilt only when the top inset below ends
                // up different.
                int originalTop = insets.getInsetTop();
                DelegateImpl delegate = (DelegateImpl) this.target;
                Context context = delegate.context;
                boolean showStatusGuard = false;
                int newTop = insets.getInsetTop();
                View actionModeView = delegate.actionModeView;
                // Only an action mode view with margin params can be placed below the system
                // window. Without one, the guard just gets its visibility updated and the insets
                // go on unchanged.
                if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    boolean marginsChanged = false;
                    // A shown action mode view gets margins from the computed insets; a hidden one
                    // only has its top margin reset to 0.
                    if (delegate.actionModeView.isShown()) {
                        // Both rects are created once and reused on later passes, so no new Rect
                        // objects are made for each inset dispatch.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = new Rect();
                            delegate.tempRect2 = new Rect();
                        }
                        Rect rect = delegate.tempRect1;
                        Rect rect2 = delegate.tempRect2;
                        // rect starts as the raw system window insets. The compute step below may
                        // adjust it against subDecor, with rect2 as its second argument.
                        rect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                        ViewGroup subDecor = delegate.subDecor;
                        // API 29 and above use the compat call. Older versions call the hidden
                        // View method by reflection.
                        if (Build.VERSION.SDK_INT >= 29) {
                            FitWindowsApi29.computeSystemWindowInsets(subDecor, rect, rect2);
                        } else {
                            // The reflective lookup runs at most once. The flag is set before the
                            // lookup, so a failed lookup is not retried and the method stays null.
                            if (!ViewLayoutUtils.methodLookedUp) {
                                ViewLayoutUtils.methodLookedUp = true;
                                try {
                                    ViewLayoutUtils.computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
                                    if (!ViewLayoutUtils.computeFitSystemWindowsMethod.isAccessible()) {
                                        ViewLayoutUtils.computeFitSystemWindowsMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException unused) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            Method method = ViewLayoutUtils.computeFitSystemWindowsMethod;
                            // With no method found, rect keeps the raw insets and the margins
                            // below use those values.
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, new Object[]{rect, rect2});
                                } catch (Exception e) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                                }
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup rootView = delegate.subDecor;
                        WeakHashMap animatorMap = ViewCompatCache.animatorMap;
                        WindowInsetsWrapper rootInsets = RootInsetsHelper.getRootInsets(rootView);
                        // With no root insets available, the guard gets side margins of 0.
                        int rootLeft = rootInsets == null ? 0 : rootInsets.getInsetLeft();
                        int rootRight = rootInsets == null ? 0 : rootInsets.getInsetRight();
                        // Params are changed only when a margin really differs. marginsChanged
                        // makes sure setLayoutParams runs once at the end and not for every field.
                        if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            marginsChanged = true;
                        }
                        // A guard is created only when the top is positive and none exists yet.
                        // Otherwise, an existing guard is resized to the new top margin and the
                        // root side insets, and with a top of 0 and no guard nothing happens.
                        if (top <= 0 || delegate.statusGuard != null) {
                            View statusGuard = delegate.statusGuard;
                            if (statusGuard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                                if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                                    guardParams.height = marginLayoutParams.topMargin;
                                    guardParams.leftMargin = rootLeft;
                                    guardParams.rightMargin = rootRight;
                                    // setLayoutParams is called only when height or margins
                                    // changed, which avoids a needless relayout of the guard.
                                    delegate.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        } else {
                            // The new guard is as tall as the top margin. It is added at the end
                            // of subDecor, so it is drawn above the earlier children.
                            View statusGuard = new View(context);
                            delegate.statusGuard = statusGuard;
                            // Created as GONE. Its final visibility is set after this block from
                            // showStatusGuard.
                            statusGuard.setVisibility(View.GONE);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = rootLeft;
                            layoutParams.rightMargin = rootRight;
                            delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                        }
                        View statusGuard = delegate.statusGuard;
                        showStatusGuard = statusGuard != null;
                        // The color is picked only while the guard is not yet visible. The
                        // light-status-bar flag chooses between two color resources.
                        if (showStatusGuard && statusGuard.getVisibility() != View.VISIBLE) {
                            View guard = delegate.statusGuard;
                            guard.setBackgroundColor((guard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 ? ContextColors.getColor(context, 2131099654) : ContextColors.getColor(context, 2131099653));
                        }
                        // Without overlay action mode the guard takes up the top inset, so the
                        // views below receive a top of 0. With overlay mode the original top is
                        // passed on.
                        if (!delegate.overlayActionMode && showStatusGuard) {
                            newTop = 0;
                        }
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        marginsChanged = true;
                    }
                    if (marginsChanged) {
                        delegate.actionModeView.setLayoutParams(marginLayoutParams);
                    }
                }
                View statusGuard = delegate.statusGuard;
                if (statusGuard != null) {
                    // The guard is visible only when it exists and the action mode view was shown
                    // on this pass. Otherwise it becomes GONE.
                    statusGuard.setVisibility(showStatusGuard ? 0 : 8);
                }
                // Insets are rebuilt only when the top changed. For example, an original top of 63
                // and a newTop of 0 give new insets (left, 0, right, bottom). The builder class
                // matches the running API level.
                if (originalTop != newTop) {
                    int left = insets.getInsetLeft();
                    int right = insets.getInsetRight();
                    int bottom = insets.getInsetBottom();
                    if (Build.VERSION.SDK_INT >= 30) {
                        InsetsBuilderApi30 builder = new InsetsBuilderApi30(insets);
                        builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
                        result = builder.build();
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        InsetsBuilderApi29 builder = new InsetsBuilderApi29(insets);
                        builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
                        result = builder.build();
                    } else {
                        InsetsBuilderApi20 builder = new InsetsBuilderApi20(insets);
                        builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
                        result = builder.build();
                    }
                }
                WeakHashMap animatorMap = ViewCompatCache.animatorMap;
                // The platform insets go to InsetsDispatcher for this view. A different answer is
                // wrapped and returned; a null conversion or an equal answer returns result
                // unchanged.
                WindowInsets windowInsets = result.toWindowInsets();
                if (windowInsets != null) {
                    WindowInsets applied = InsetsDispatcher.onApplyWindowInsets(view, windowInsets);
                    if (!applied.equals(windowInsets)) {
                        return WindowInsetsWrapper.fromWindowInsets(view, applied);
                    }
                }
                return result;
            }
        }
    }

    @Override
    public DataFetcher openUriFetcher(Uri uri) {
        // target must be the ContentResolver the fetcher reads from. The selector 1 is passed
        // through to the fetcher unchanged.
        return new com.bumptech.glide.load.data.LocalUriFetcherInternals((ContentResolver) this.target, uri, 1);
    }

    /**
     * Converts a Firestore map field value by value with parseFirestoreValue, casting each key to
     * String. Nested maps recurse through case 11 there. The result is a new HashMap, so the entry
     * order is not kept.
     */
    public HashMap convertMap(Map map) {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            hashMap.put((String) entry.getKey(), parseFirestoreValue((ProtoValue) entry.getValue()));
        }
        return hashMap;
    }

    @Override
    public void onResponse(Call call, retrofit2.Response retrofitResponse) {
        switch (type) {
            case 23:
                BelumActiveActivity belumActiveActivity = (BelumActiveActivity) this.target;
                Response response = retrofitResponse.raw();
                // A failed HTTP status and a null body both fall through to the error log at the
                // end of this case.
                if (response.isSuccessful()) {
                    Object body = retrofitResponse.body();
                    if (body != null) {
                        LoginResponse loginResponse = (LoginResponse) body;
                        // The status match ignores case here, so SUCCESS is accepted. The convert
                        // and update cases below need an exact lowercase match.
                        if ("success".equalsIgnoreCase(loginResponse.getStatus())) {
                            User user = loginResponse.getUser();
                            if (user != null) {
                                // The user is saved before routing, so the stored copy shows the
                                // latest status even when this screen stays open.
                                belumActiveActivity.prefManager.saveUser(user);
                                String statusAkun = user.getStatusAkun();
                                Log.d("BelumActiveActivity", "Status akun terbaru: " + statusAkun);
                                // Lowercasing makes the status match case-insensitive. statusAkun
                                // must be non-null here, since toLowerCase is called on it.
                                String status = statusAkun.toLowerCase();
                                // Maps pending to 0, dibatalkan to 1, aktif to 2, belum aktif to 3
                                // and anything else to -1. Each hash case still checks equals,
                                // because different strings can share a hash code.
                                int statusIndex = -1;
                                switch (status.hashCode()) {
                                    case -682587753:
                                        if (status.equals("pending")) {
                                            statusIndex = 0;
                                            break;
                                        }
                                        break;
                                    case -676520355:
                                        if (status.equals("dibatalkan")) {
                                            statusIndex = 1;
                                            break;
                                        }
                                        break;
                                    case 92884007:
                                        if (status.equals("aktif")) {
                                            statusIndex = 2;
                                            break;
                                        }
                                        break;
                                    case 695861288:
                                        if (status.equals("belum aktif")) {
                                            statusIndex = 3;
                                            break;
                                        }
                                        break;
                                }
                                // Indices 0 to 2 stop polling, open the matching screen with
                                // NEW_TASK|CLEAR_TOP and finish this activity. Index 3 and -1 only
                                // update the status text and leave the poll callback in place.
                                switch (statusIndex) {
                                    case 0:
                                        // The poll callback is removed before finishing, so a
                                        // pending poll does not fire for a finished activity.
                                        Handler handler = belumActiveActivity.handler;
                                        if (handler != null) {
                                            ActionRunnable actionRunnable = belumActiveActivity.pollRunnable;
                                            if (actionRunnable != null) {
                                                handler.removeCallbacks(actionRunnable);
                                            }
                                        }
                                        Intent intent = new Intent(belumActiveActivity, PendingActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        belumActiveActivity.startActivity(intent);
                                        belumActiveActivity.finish();
                                        return;
                                    case 1:
                                        Handler handler2 = belumActiveActivity.handler;
                                        if (handler2 != null) {
                                            ActionRunnable actionRunnable2 = belumActiveActivity.pollRunnable;
                                            if (actionRunnable2 != null) {
                                                handler2.removeCallbacks(actionRunnable2);
                                            }
                                        }
                                        Intent dibatalkanIntent = new Intent(belumActiveActivity, DibatalkanActivity.class);
                                        dibatalkanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        belumActiveActivity.startActivity(dibatalkanIntent);
                                        belumActiveActivity.finish();
                                        return;
                                    case 2:
                                        Handler handler3 = belumActiveActivity.handler;
                                        if (handler3 != null) {
                                            ActionRunnable actionRunnable3 = belumActiveActivity.pollRunnable;
                                            if (actionRunnable3 != null) {
                                                handler3.removeCallbacks(actionRunnable3);
                                            }
                                        }
                                        Intent dashboardIntent = new Intent(belumActiveActivity, DashboardActivity.class);
                                        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        belumActiveActivity.startActivity(dashboardIntent);
                                        belumActiveActivity.finish();
                                        return;
                                }
                                belumActiveActivity.statusText.setText("Status akun Anda belum aktif. Silakan tunggu sampai akun diaktifkan.");
                                return;
                            }
                            // A success response without a user changes nothing: no screen change,
                            // no text and no log.
                            return;
                        }
                        Log.e("BelumActiveActivity", "Login gagal: " + loginResponse.getMessage());
                        return;
                    }
                }
                Log.e("BelumActiveActivity", "Gagal refresh status akun: " + response.message());
                return;
            case 24:
                ConvertActivity convertActivity = (ConvertActivity) this.target;
                int selectionMode = ConvertActivity.selectionMode;
                // Loading is switched off before the result is checked, so the spinner stops for
                // every response, good or bad.
                convertActivity.setLoading(false);
                Response convertHttpResponse = retrofitResponse.raw();
                Object convertBody = retrofitResponse.body();
                if (convertHttpResponse.isSuccessful() && convertBody != null) {
                    ConvertResponse convertResponse = (ConvertResponse) convertBody;
                    Toast.makeText(convertActivity, convertResponse.getMessage(), Toast.LENGTH_LONG).show();
                    // The balance is reloaded for any successful body, even when the server status
                    // is not success.
                    convertActivity.loadBalance();
                    // Form and card selection are cleared only on an exact lowercase "success". A
                    // selectedDepositoId of -1 means nothing is selected.
                    if ("success".equals(convertResponse.getStatus())) {
                        convertActivity.amountInput.setText("");
                        convertActivity.noteInput.setText("");
                        MaterialCardView materialCardView = convertActivity.selectedCard;
                        if (materialCardView != null) {
                            materialCardView.setStrokeWidth(0);
                            convertActivity.selectedCard = null;
                            convertActivity.selectedDepositoId = -1;
                        }
                    }
                    return;
                }
                // A non-2xx status or a null body only shows the HTTP code. The form and the
                // selected card are kept.
                Toast.makeText(convertActivity, "Response error: " + convertHttpResponse.code(), Toast.LENGTH_LONG).show();
                return;
            case 25:
                // This call is removed from the dashboard's pending set first, whatever the
                // outcome.
                DashboardActivity.removePendingCall((DashboardActivity) this.target, call);
                if (retrofitResponse.raw().isSuccessful() && retrofitResponse.body() != null) {
                    UpdateResponse updateResponse = (UpdateResponse) retrofitResponse.body();
                    if ("success".equals(updateResponse.getStatus())) {
                        String versi = updateResponse.getVersi();
                        // Here target serves both as the DashboardActivity and as the Context for
                        // preferences and intents.
                        Context context = (Context) this.target;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE);
                        // The default is an empty string, so the first check on a fresh install
                        // always differs from the installed version string.
                        String lastVersion = sharedPreferences.getString("last_version", "");
                        if (versi != null) {
                            // compares the installed version with the server version part by part
                            boolean updateAvailable;
                            try {
                                // Compares the parts numerically from the left, and a missing part
                                // counts as 0. Server 1.223.0 against 1.222.42: the first parts
                                // are equal, then 223 > 222 means an update. Server 1.222 against
                                // 1.222.42: the third parts compare 0 < 42, which means no update.
                                String[] installedParts = "1.222.42".split("\\.");
                                String[] serverParts = versi.split("\\.");
                                int max = Math.max(installedParts.length, serverParts.length);
                                updateAvailable = false;
                                for (int i = 0; i < max; i++) {
                                    int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
                                    int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
                                    if (serverPart > installedPart) {
                                        updateAvailable = true;
                                        break;
                                    } else if (serverPart < installedPart) {
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateAvailable = false;
                            }
                            if (updateAvailable) {
                                // The server's name, version, description and file URL are passed
                                // as extras. The return skips the up-to-date toast.
                                Intent updateIntent = new Intent(context, CheckUpdateActivity.class);
                                updateIntent.putExtra("nama_aplikasi", updateResponse.getNamaAplikasi());
                                updateIntent.putExtra("versi_aplikasi", updateResponse.getVersi());
                                updateIntent.putExtra("deskripsi", updateResponse.getDeskripsi());
                                updateIntent.putExtra("file_aplikasi", updateResponse.getFileUrl());
                                context.startActivity(updateIntent);
                                return;
                            }
                        }
                        // The up-to-date toast appears once per installed version, because the
                        // version string is stored in last_version and later checks then stay
                        // silent. A null server version also reaches this check.
                        if (!"1.222.42".equals(lastVersion)) {
                            Toast.makeText(context, "Aplikasi sudah versi terbaru", Toast.LENGTH_SHORT).show();
                            sharedPreferences.edit().putString("last_version", "1.222.42").apply();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // The loading dialog is dismissed first, on every response path.
                mainActivity.loadingDialog.dismiss();
                Response loginHttpResponse = retrofitResponse.raw();
                if (loginHttpResponse.isSuccessful()) {
                    Object loginBody = retrofitResponse.body();
                    if (loginBody != null) {
                        LoginResponse loginResponse2 = (LoginResponse) loginBody;
                        if ("success".equalsIgnoreCase(loginResponse2.getStatus())) {
                            String token = loginResponse2.getToken();
                            User user2 = loginResponse2.getUser();
                            // Login succeeds only with a non-empty token and a user. Either one
                            // missing gives the error toast below.
                            if (token != null && !token.isEmpty() && user2 != null) {
                                // The token, the logged-in flag and the user are stored before
                                // handleLoginResponse runs and this activity finishes.
                                mainActivity.prefManager.editor.putString("token", token).apply();
                                mainActivity.prefManager.setLoggedIn(true);
                                mainActivity.prefManager.saveUser(user2);
                                LoginRequest.handleLoginResponse(mainActivity, user2);
                                mainActivity.finish();
                                return;
                            }
                            Toast.makeText(mainActivity, "Token atau data user tidak ditemukan", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Shows the server's message when there is one, otherwise a generic
                        // login-failed text.
                        Toast.makeText(mainActivity, loginResponse2.getMessage() != null ? loginResponse2.getMessage() : "Login gagal", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A non-2xx status or a null body shows the HTTP status message.
                Toast.makeText(mainActivity, "Login gagal: " + loginHttpResponse.message(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public DataFetcher openAssetFetcher(AssetManager assetManager,
                                        String path) {
        // Opens a fetcher for the asset path through the given AssetManager, with selector 0.
        return new com.bumptech.glide.load.data.AssetPathFetcherInternals(assetManager, path, 0);
    }

    /**
     * Converts a Firestore protobuf value into a plain Java object chosen by its type order: null,
     * a boolean, an integer or a double, timestamps, a string, a blob, a document reference, a geo
     * point, a List, a vector or a map. Arrays and maps recurse element by element.
     */
    public Object parseFirestoreValue(ProtoValue value) {
        switch (ValueTypes.typeOrder(value)) {
            case 0:
                return null;
            case 1:
                return value.getBooleanValue();
            case 2:
                // Type order 2 covers both integers and doubles. The value-type check returns the
                // integer form and falls back to the double.
                if (EnumCompare.matches(value.getValueTypeCase(), 3)) {
                    return value.getIntegerValue();
                }
                return value.getDoubleValue();
            case 3:
                Timestamp timestamp = value.getTimestampValue();
                // FirestoreTimestamp takes the nanoseconds first and the seconds second.
                return new FirestoreTimestamp(timestamp.getNanos(), timestamp.getSeconds());
            case 4:
                // Server timestamp. Ordinal 1 returns the timestamp from ServerTimestamps.getLocalWriteTime. Ordinal 2 parses
                // the value from ServerTimestamps.getPreviousValue recursively, or returns null when there is none. Any other
                // ordinal gives null.
                int behavior = EnumCompare.ordinalOf(StringFormatter.timestampBehavior);
                if (behavior != 1) {
                    if (behavior != 2) {
                        return null;
                    }
                    ProtoValue previousValue = com.google.firebase.firestore.model.ServerTimestamps.getPreviousValue(value);
                    if (previousValue == null) {
                        return null;
                    }
                    // Recursion handles a previous value of any type, including a nested map or
                    // array.
                    return parseFirestoreValue(previousValue);
                }
                Timestamp localWriteTime = com.google.firebase.firestore.model.ServerTimestamps.getLocalWriteTime(value);
                return new FirestoreTimestamp(localWriteTime.getNanos(), localWriteTime.getSeconds());
            case 5:
                return value.getStringValue();
            case 6:
                ByteString bytes = value.getBytesValue();
                // A null ByteString fails here with the given message instead of producing an
                // empty blob.
                com.google.firebase.firestore.util.Preconditions.checkNotNull(bytes, "Provided ByteString must not be null.");
                return new FirestoreBlob(bytes);
            case 7:
                FirebaseFirestore firebaseFirestore = (FirebaseFirestore) this.target;
                ResourcePath resourcePath = ResourcePaths.fromString(value.getReferenceValue());
                // A reference name must start with projects/<project>/databases/<database>. For
                // projects/p/databases/d/documents/c/x, projectId is p and database is d; any
                // other shape fails the assertion.
                Assert.hardAssert(resourcePath.segments.size() > 3 && resourcePath.getSegment(0).equals("projects") && resourcePath.getSegment(2).equals("databases"), "Tried to parse an invalid resource name: %s", resourcePath);
                String projectId = resourcePath.getSegment(1);
                String database = resourcePath.getSegment(3);
                DatabaseId databaseId = new DatabaseId(projectId, database);
                DocumentKey documentKey = DocumentKey.fromName(value.getReferenceValue());
                DatabaseId currentDatabase = firebaseFirestore.databaseId;
                // A reference to another database only logs a warning. The returned reference is
                // still bound to the FirebaseFirestore in target.
                if (!databaseId.equals(currentDatabase)) {
                    com.google.firebase.firestore.util.Logger.log(2, "DocumentSnapshot", "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.", documentKey.path, projectId, database, currentDatabase.projectId, currentDatabase.database);
                }
                return new FirestoreDocumentRef(documentKey, firebaseFirestore);
            case 8:
                return new FirestoreGeoPoint(value.getGeoPointValue().getLatitude(), value.getGeoPointValue().getLongitude());
            case 9:
                ProtoArrayValue arrayValue = value.getArrayValue();
                // The list is sized up front from the element count, so adding the converted
                // elements causes no regrowth.
                ArrayList arrayList = new ArrayList(arrayValue.getValuesCount());
                for (ProtoValue element : (List<ProtoValue>) arrayValue.getValuesList()) {
                    arrayList.add(parseFirestoreValue(element));
                }
                return arrayList;
            case 10:
                // A vector is stored as a map whose value field holds an array. Each element is
                // read as a double, so integer elements give their double field.
                List values = ((ProtoValue) value.getMapValue().getFieldsMap().get("value")).getArrayValue().getValuesList();
                double[] components = new double[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    components[i] = ((ProtoValue) values.get(i)).getDoubleValue();
                }
                return new FirestoreVector(components);
            case 11:
                // A plain map recurses through convertMap, which calls back into this method for
                // each value.
                return convertMap(value.getMapValue().getFieldsMap());
            default:
                Assert.fail("Unknown value type: ".concat(ValueTypeNames.describe(value.getValueTypeCase())));
                throw null;
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        switch (this.type) {
            // OkHttp calls this on a background thread, so the failure is handed to the UI thread:
            // task 4 for type 28 and task 8 for all other types, each with the exception.
            case 28:
                ((PaketDataActivity) this.target).runOnUiThread(new UiTask(4, this, e));
                return;
            default:
                PlnBulananActivity plnBulananActivity = (PlnBulananActivity) this.target;
                plnBulananActivity.runOnUiThread(new UiTask(8, this, e));
                return;
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Runnable resultTask;
        switch (this.type) {
            case 28:
                PaketDataActivity paketDataActivity = (PaketDataActivity) this.target;
                // A null body posts a separate main-thread task and skips reading.
                if (response.body() == null) {
                    paketDataActivity.runOnUiThread(new MainThreadTask(this, 3));
                    return;
                }
                // The whole body is read here on the OkHttp thread, before posting. The string is
                // read only once and is then passed to the UI task.
                String string = response.body().string();
                Log.d("API_RESPONSE", string);
                paketDataActivity.runOnUiThread(new UiTask(3, this, string));
                return;
            default:
                PlnBulananActivity plnBulananActivity = (PlnBulananActivity) this.target;
                // A missing body is treated as {}, which gives an empty status and message and
                // null data.
                String responseText = response.body() != null ? response.body().string() : "{}";
                // Posted before the parse result, so on the UI thread this runnable always runs
                // before resultTask.
                plnBulananActivity.runOnUiThread(new PlnBulananFailureRunnable(this, 0));
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // optString returns an empty string for a missing key, and optJSONObject
                    // returns null for a missing or non-object data field.
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("message");
                    JSONObject data = jsonObject.optJSONObject("data");
                    resultTask = new PlnBulananResultRunnable(this, status, data, message, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultTask = new PlnBulananFailureRunnable(this, 1);
                }
                plnBulananActivity.runOnUiThread(resultTask);
                return;
        }
    }

    public NodeInfo getFallbackProvider(int i) {
        // Always returns null, so no fallback provider is offered for any id.
        return null;
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        switch (type) {
            case 23:
                // Only logs. The poll callback is left as it is and the screen does not change.
                Log.e("BelumActiveActivity", "Error refresh status akun: " + error.getMessage());
                return;
            case 24:
                ConvertActivity convertActivity = (ConvertActivity) this.target;
                int selectionMode = ConvertActivity.selectionMode;
                convertActivity.setLoading(false);
                Toast.makeText(convertActivity, "Koneksi gagal: " + error.getMessage(), Toast.LENGTH_LONG).show();
                return;
            case 25:
                // The pending call is removed as in onResponse. The user sees no message; only the
                // stack trace is printed.
                DashboardActivity.removePendingCall((DashboardActivity) this.target, call);
                error.printStackTrace();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.loadingDialog.dismiss();
                Toast.makeText(mainActivity, "Koneksi error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    public NodeInfo getFallbackHandler(int i) {
        // Always returns null for any id.
        return null;
    }

    @Override
    public void setExtras(Bundle bundle) {
        // Passes the bundle straight to the ContentInfo.Builder in target.
        ContentInfoApi31.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    /**
     * Returns the document keys of a sync target. A limbo resolution that has received its
     * document yields just its key. Otherwise, with no limbo entry or no document yet, the result
     * is the union of syncedDocuments over the query views mapped to the target, or the empty set
     * if there are none.
     */
    public ImmutableKeySet resolveDocumentKey(int targetId) {
        SyncEngine syncEngine = ((SyncEngineProvider) this.target).getSyncEngine();
        HashMap queryViews = syncEngine.queryViewsByQuery;
        HashMap queriesByTarget = syncEngine.queriesByTarget;
        LimboResolution limboResolution = (LimboResolution) syncEngine.limboResolutions.get(targetId);
        ImmutableKeySet keys;
        if (limboResolution != null && limboResolution.receivedDocument) {
            keys = DocumentKey.EMPTY_KEYS.insert(limboResolution.key);
        } else {
            keys = DocumentKey.EMPTY_KEYS;
            // targetId is boxed to an Integer key for both map lookups.
            if (queriesByTarget.containsKey(targetId)) {
                for (Query query : (List<Query>) queriesByTarget.get(targetId)) {
                    // A query that has no view yet adds nothing to the result.
                    if (queryViews.containsKey(query)) {
                        ImmutableKeySet synced = ((QueryView) queryViews.get(query)).view.syncedDocuments;
                        // iterate over the smaller set and insert into the larger one
                        if (keys.map.size() >= synced.map.size()) {
                            ImmutableKeySet larger = synced;
                            synced = keys;
                            keys = larger;
                        }
                        Iterator iterator = keys.iterator();
                        while (true) {
                            WrappingIterator wrappingIterator = (WrappingIterator) iterator;
                            // hasNext is checked on the wrapped iterator directly, while next() is
                            // taken from the wrapper.
                            if (!((Iterator) wrappingIterator.delegate).hasNext()) {
                                break;
                            }
                            // insert returns a new set, so the result must be reassigned each time
                            // or the added key is lost.
                            synced = synced.insert(wrappingIterator.next());
                        }
                        // The union becomes the accumulator for the next query on this target.
                        keys = synced;
                    }
                }
            }
        }
        return keys;
    }

    public File getNetworkCacheDir() {
        // Uses the context field of the object in target. The directory sits under that context's
        // cache directory.
        Context context = (Context) ((ChatFailureListener) this.target).context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file at the directory's path is deleted so mkdirs can create the directory
        // there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public DataLoader createLoader(MultiLoaderFactory multiLoaderFactory) {
        // Type 21 gives an asset loader over the AssetManager in target, with this as its fetcher
        // factory. Any other type gives a content URI loader.
        switch (type) {
            case 21:
                return new AssetUriLoader(0, (AssetManager) this.target, this);
            default:
                return new ContentUriLoader(this);
        }
    }

    public boolean onPerformAction(int virtualViewId, int action, Bundle bundle) {
        // Always returns false, so no action is handled for any view id.
        return false;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        // A square size based on the collapsed size, the same value getCollapsedWidth and
        // getCollapsedHeight return.
        return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        TextHelper textHelper = (TextHelper) this.target;
        // Recalculates only when applyTypeface reports true, so a typeface that changes nothing
        // causes no work.
        if (textHelper.applyTypeface(typeface)) {
            textHelper.recalculate(false);
        }
    }

    /**
     * Marks the request as delivered under its lock, tags it post-response, then posts a delivery
     * runnable to the HandlerExecutor in target, which the Handler constructor sets. The flag is
     * set before posting, so the request already reads as delivered when the runnable runs.
     */
    public void deliverResponse(NetRequest request, NetworkResponse networkResponse, PostDeliveryAction postAction) {
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((HandlerExecutor) this.target).execute(new ResponseDeliveryRunnable(request, networkResponse, postAction, 3, false));
    }

    /**
     * General constructor. The caller must pair the type with a target of the class that type's
     * branches cast to.
     */
    public MultiplexCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Sets type 2 for convert. The Gson argument is ignored, and only the adapter is kept.
     */
    public MultiplexCallback(Gson gson, ValueAdapter adapter) {
        this.type = 2;
        this.target = adapter;
    }

    /**
     * Sets type 11 and wraps the Handler in an executor, which deliverResponse posts to.
     */
    public MultiplexCallback(Handler handler) {
        this.type = 11;
        this.target = new HandlerExecutor(handler, 2);
    }

    /**
     * Creates the target from the type: 10 a LinkedHashMap, 12 an AtomicInteger at 0, 14 an
     * AtomicBoolean at false, and any other type a NodeProvider bound to this instance.
     */
    public MultiplexCallback(int type) {
        this.type = type;
        switch (type) {
            case 10:
                // The requested capacity is (int)(8 / 0.75 + 1) = 11, enough for 8 entries at the
                // default load factor of 0.75 without a resize.
                this.target = new LinkedHashMap((int) ((8 / 0.75f) + 1.0f));
                return;
            case 12:
                this.target = new AtomicInteger(0);
                return;
            case 14:
                this.target = new AtomicBoolean(false);
                return;
            default:
                // The NodeProvider gets this instance, so the provider and the callback refer to
                // each other.
                this.target = new NodeProvider(this);
                return;
        }
    }

    /**
     * Sets type 8 and creates the ContentInfo.Builder that build, setContentUri, setInfoFlags and
     * setExtras cast target to.
     */
    public MultiplexCallback(ClipData clipData, int source) {
        this.type = 8;
        this.target = ContentInfoApi31.newBuilder(clipData, source);
    }
}
