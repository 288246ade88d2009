/*
 * One adapter class implements many listener, loader and callback interfaces over a single Object
 * target, and the int kind chooses the meaning where a method serves more than one role. Each
 * interface method casts target to the type it expects, so an instance must only be used through
 * the interfaces that match what it was built with. For example, kind 8 wraps a ContentInfo, kind
 * 25 an AssetManager, and kinds 27, 28 and the default an activity for Retrofit callbacks. A wrong
 * pairing surfaces as a ClassCastException at the first call.
 */
package app.net;

import app.dispatch.ConfirmDialog;
import app.dispatch.ActionRunnable;
import app.dispatch.InsetsSheetCallback;

import lottie.CompositionFactory;
import lottie.CompositionResult;

import provider.ValueProvider;

import store.RemoteStore;

import viewcompat.ContentCompat;
import viewcompat.InsetsData;
import viewcompat.InsetsListener;

import accessibility.ViewCommand;

import display.DisplayState;
import display.MessageDisplay;

import common.BillItemAdapter;
import common.Logging;

import insets.InsetsHolder;

import flow.CollectorWrapper;

import values.ValueHolder;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.emoji2.text.BackgroundDefaultLoaderInternals;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager2.widget.ViewPager2;

import jobs.RequestJob;
import jobconfig.JobConfig;
import pairs.ObjectPair;

import com.bumptech.glide.load.data.ContentUriFetcherInternals;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.v38s.ConvertActivity;
import com.v38s.DashboardActivity;
import com.v38s.DibatalkanActivity;
import com.v38s.PendingActivity;
import com.v38s.PengungkapanActivity;
import com.v38s.api.LoginResponse;
import com.v38s.models.Banner;
import com.v38s.models.BannerResponse;
import com.v38s.models.PengungkapanResponse;
import com.v38s.models.User;

import appbar.ActivityHolder;
import appbar.BackendRequest;

import modelload.AssetFactory;
import modelload.AssetLoader;
import modelload.ContentUriLoader;
import modelload.LoaderFactory;
import modelload.LoaderRegistry;
import modelload.ResourceLoader;
import modelload.UriFetcherFactory;

import menu.MenuCallback;
import menu.MenuModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipInputStream;

import widget.MenuItemListener;

import flowstate.TaskHolder;

import pager.PagerHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui2.ContentAdapter;

import components.ResultObserver;
import components.SizeSpec;

import app.callbacks.ResponseHandler;

import rx.ObserverWrapper;
import disposables.DisposableUtil;
import handles.SubscriptionHandle;
import analytics.EventProvider;
import analyticsproxy.AnalyticsProxy;
import crash.CrashLogger;
import deferred.DeferredHandler;
import flows.FlowEmitter;
import flows.FlowReceiver;
import coroutines.ContinuationHandle;
import suspension.SuspendMarker;
import units.UnitValue;
import streams.FlowStream;
import fetch.UrlFetcher;
import text.FontHolder;
import logging.Logger;

public final class ObjectAdapter implements InsetsListener, ViewCommand, ResultObserver, ValueProvider, DeferredHandler, ContentCompat, BillItemAdapter, FlowEmitter, ValueHolder, SizeSpec, FlowStream, MenuItemListener, MenuCallback, AssetFactory, LoaderFactory, UriFetcherFactory, Callback {
    /**
     * Only onApplyInsets (1), build (25), toString (8), onFailure and onResponse (27, 28) switch
     * on this value; every other method ignores it.
     */
    public final int kind;
    /**
     * This is the object that every method casts and reads. It is not final; it starts as an empty
     * HashMap for kind 19 and is null from the int constructor for other kinds until something
     * assigns it.
     */
    public Object target;

    public ObjectAdapter(int kind) {
        this.kind = kind;
        // Only kind 19 gets a target here; every other kind leaves target null for the caller to
        // set.
        switch (kind) {
            case 19:
                this.target = new HashMap();
                return;
            default:
                return;
        }
    }

    @Override
    public final InsetsData onApplyInsets(View view, InsetsData insets) {
        // Kind 1 renews a dialog's inset-aware bottom sheet callback, and every other kind pushes
        // the insets into an InsetsHolder. Both branches return the insets unchanged rather than
        // consuming them.
        switch (this.kind) {
            case 1:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                InsetsSheetCallback edgeCallback = confirmDialog.edgeCallback;
                // The previous callback is removed first, so after repeated inset passes only one
                // callback, holding the newest insets, stays registered with the behavior.
                if (edgeCallback != null) {
                    confirmDialog.behavior.removeBottomSheetCallback(edgeCallback);
                }
                confirmDialog.edgeCallback = new InsetsSheetCallback(confirmDialog.container, insets);
                confirmDialog.edgeCallback.attachWindow(confirmDialog.getWindow());
                InsetsSheetCallback newCallback = confirmDialog.edgeCallback;
                BottomSheetBehavior bottomSheetBehavior = confirmDialog.behavior;
                bottomSheetBehavior.addBottomSheetCallback(newCallback);
                return insets;
            default:
                InsetsHolder insetsHolder = (InsetsHolder) this.target;
                // Only the left, top and right values are copied before apply(); the bottom value
                // is not.
                insetsHolder.left = insets.getLeft();
                insetsHolder.top = insets.getTop();
                insetsHolder.right = insets.getRight();
                insetsHolder.apply();
                return insets;
        }
    }

    /**
     * Kind 8 wraps a platform ContentInfo. The getClass() call makes a null argument throw a
     * NullPointerException at construction rather than at a later getter.
     */
    public ObjectAdapter(ContentInfo contentInfo) {
        this.kind = 8;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    @Override
    public final Object getValue() {
        return this.target;
    }

    /**
     * The observer methods treat target as an ObserverWrapper. onSubscribe stores the subscription
     * through DisposableUtil.setOnce, while onComplete, onError and onSuccess pass each signal
     * unchanged to the wrapper's downstream observer.
     */
    @Override
    public final void onComplete() {
        ((ResultObserver) ((ObserverWrapper) this.target).downstream).onComplete();
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcherInternals buildFetcher(Uri uri) {
        // Builds a Glide content-URI fetcher that resolves the Uri through the ContentResolver
        // held in target.
        return new ContentUriFetcherInternals(1, uri, (ContentResolver) this.target);
    }

    @Override
    public final void onSubscribe(SubscriptionHandle subscriptionHandle) {
        DisposableUtil.setOnce((ObserverWrapper) this.target, subscriptionHandle);
    }

    @Override
    public final void onError(Throwable error) {
        ((ResultObserver) ((ObserverWrapper) this.target).downstream).onError(error);
    }

    public final void sendPendingMessage() {
        // The active check and the send run under the store's lock, so they cannot interleave with
        // other code holding the same lock; nothing is sent while the store is inactive.
        synchronized (((RemoteStore) this.target).lock) {
            RemoteStore remoteStore = (RemoteStore) this.target;
            if (remoteStore.active) {
                ((Handler) remoteStore.handler).obtainMessage(2131362857).sendToTarget();
            }
        }
    }

    @Override
    public final void onSuccess(Object value) {
        ((ResultObserver) ((ObserverWrapper) this.target).downstream).onSuccess(value);
    }

    /**
     * getClip, getFlags, getSource and getWrapped all read straight from a ContentInfo target, so
     * they only work on instances built from a ContentInfo.
     */
    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final Object provide() {
        // target holds a pair whose first element is the job configuration and whose second is the
        // backend request; each call builds a new RequestJob from them.
        ObjectPair objectPair = (ObjectPair) this.target;
        return new RequestJob((JobConfig) objectPair.first, (BackendRequest) objectPair.second);
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // The result is always wrap_content in both directions, whatever the target is.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The next index comes from the view passed in, for example current item 2 gives 3, but the
     * page is set on the PagerHolder's pager. The move is skipped while user input is disabled,
     * yet true is still returned, so the action counts as handled either way.
     */
    @Override
    public final boolean perform(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerHolder pagerHolder = (PagerHolder) this.target;
        int nextItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) pagerHolder.pager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem);
        }
        return true;
    }

    @Override
    public final ResourceLoader build(LoaderRegistry loaderRegistry) {
        // Kind 25 returns an asset loader over the AssetManager target; any other kind returns a
        // content-URI loader. Both receive this adapter, which also serves as their fetcher
        // factory.
        switch (this.kind) {
            case 25:
                return new AssetLoader(0, (AssetManager) this.target, this);
            default:
                return new ContentUriLoader(this);
        }
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontHolder fontHolder = (FontHolder) this.target;
        // A recalculation happens only when applyTypeface reports that it took the new typeface.
        if (fontHolder.applyTypeface(typeface)) {
            fontHolder.recalculate(false);
        }
    }

    @Override
    public final void handle(EventProvider eventProvider) {
        CrashLogger.debug("Subscribing to analytics events.");
        // The event provider is wrapped in a kind-14 ResponseHandler and registered with the
        // proxy's connector. The returned registration is stored on the proxy.
        AnalyticsProxy analyticsProxy = (AnalyticsProxy) this.target;
        ResponseHandler responseHandler = new ResponseHandler(14);
        responseHandler.target = eventProvider;
        analyticsProxy.registration = analyticsProxy.connector.registerListener(responseHandler);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Returning false leaves menu item selection unhandled here.
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        // If the toolbar's overflow menu is showing, the window callback is told that the
        // action-bar panel closed. Otherwise the panel is prepared with feature 0 and a null view,
        // and it is opened only when that preparation returns true.
        ActivityHolder activityHolder = (ActivityHolder) this.target;
        Window.Callback callback = activityHolder.windowCallback;
        if (activityHolder.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcherInternals buildAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.AssetPathFetcherInternals(assetManager, path, 1);
    }

    @Override
    public final Object collect(FlowReceiver flowReceiver, ContinuationHandle continuation) {
        // Collection is delegated to the TaskHolder with the receiver wrapped. If it suspends, the
        // marker is passed back so the caller suspends too; otherwise the Unit value signals
        // completion.
        Object result = ((TaskHolder) this.target).collect(new CollectorWrapper(flowReceiver, 0), continuation);
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public final String toString() {
        // Kind 8 prints the wrapped ContentInfo inside braces; other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 8:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final int getWidth() {
        // The result is the measured width minus the collapsed padding on both sides, plus the
        // values returned by getPaddingStart and getPaddingEnd. For example, width 200, collapsed
        // padding 16, start 12 and end 20 give 200 - 32 + 32 = 200.
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return (extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.getCollapsedPadding() * 2)) + extendedFloatingActionButton.B + extendedFloatingActionButton.C;
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).C;
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).B;
    }

    @Override
    public final void onFinish() {
        MessageDisplay messageDisplay = (MessageDisplay) this.target;
        DisplayState displayState = messageDisplay.state;
        // An impression is reported only when both the message and the callbacks are present. The
        // campaign id is logged before reportImpression is called on the callbacks store.
        if (displayState.message == null || displayState.callbacks == null) {
            return;
        }
        Logging.logd("Impression timer onFinish for: " + ((String) messageDisplay.state.message.metadata.campaignId));
        ((RemoteStore) messageDisplay.state.callbacks).reportImpression();
    }

    /**
     * Chooses JSON or zip parsing from the content type and the URL. When a cache key is given,
     * the stream is cached through a temp file, which is promoted to its final cache name only
     * after a parse that yields a value.
     */
    public final CompositionResult parseResponse(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        CacheFileType fileType;
        CompositionResult result;
        NetworkCache cache = (NetworkCache) this.target;
        // A missing content type is treated as JSON.
        if (contentType == null) {
            contentType = "application/json";
        }
        // Zip is chosen when the content type mentions any of the three zip types, or when the URL
        // with its query cut off at the first '?' ends in .lottie. For example, a.lottie?v=2
        // splits to a.lottie and is parsed as zip.
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            Logger.debug();
            fileType = CacheFileType.JSON;
            // With a cache key, the stream is first written to a temp cache file and parsed back
            // from disk, with the URL as the composition's cache name. Without a key, the stream
            // is parsed directly and no name is passed.
            if (cacheKey != null) {
                File tempFile = cache.writeTempCacheFile(url, inputStream, fileType);
                result = CompositionFactory.fromJsonStream(new FileInputStream(tempFile.getAbsolutePath()), url);
            } else {
                result = CompositionFactory.fromJsonStream(inputStream, null);
            }
        } else {
            Logger.debug();
            fileType = CacheFileType.ZIP;
            if (cacheKey != null) {
                File tempFile = cache.writeTempCacheFile(url, inputStream, fileType);
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(new FileInputStream(tempFile)), url);
            } else {
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        }
        // The rename needs both a cache key and a parsed value. The final name is the temp path
        // with every ".temp" removed, and a failed rename is only logged, so the parsed result is
        // returned regardless.
        if (cacheKey != null && result.value != null) {
            File file = new File(cache.getNetworkCacheDir(), NetworkCache.cacheFileName(url, fileType, true));
            String absolutePath = file.getAbsolutePath();
            File renamedFile = new File(absolutePath.replace(".temp", ""));
            boolean renameTo = file.renameTo(renamedFile);
            renamedFile.toString();
            Logger.debug();
            if (!renameTo) {
                Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + renamedFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    /**
     * The caller supplies both the target and the kind, and these must match the interface methods
     * later called on the instance.
     */
    public ObjectAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ObjectAdapter(Context context) {
        // Kind 21 builds its own target from the given context.
        this.kind = 21;
        this.target = new BackgroundDefaultLoaderInternals(context, 1);
    }

    public ObjectAdapter(NetworkCache networkCache, UrlFetcher urlFetcher) {
        // Kind 0 keeps the NetworkCache that parseResponse reads as its cache.
        this.kind = 0;
        this.target = networkCache;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        // Kind 27 shows the error in a long toast and falls back to ConvertActivity's normal
        // views. Kind 28 drops the call from the dashboard's pending list and stops the refresh
        // spinner. Any other kind only logs under the DibatalkanActivity tag.
        switch (this.kind) {
            case 27:
                ConvertActivity convertActivity = (ConvertActivity) this.target;
                Toast.makeText(convertActivity, "Gagal cek status pengungkapan: " + error.getMessage(), Toast.LENGTH_LONG).show();
                ConvertActivity.initViews(convertActivity);
                return;
            case 28:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                DashboardActivity.removePendingCall(dashboardActivity, call);
                SwipeRefreshLayout swipeRefreshLayout = dashboardActivity.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                Log.e("DibatalkanActivity", "Error refresh status akun: " + error.getMessage());
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response retrofitResponse) {
        switch (this.kind) {
            case 27:
                ConvertActivity convertActivity = (ConvertActivity) this.target;
                // A non-2xx reply, an empty body, or a body whose isAllYa is true keeps the user
                // on ConvertActivity. Only a successful body with isAllYa false leads to
                // PengungkapanActivity.
                if (!retrofitResponse.raw().isSuccessful() || retrofitResponse.body() == null || ((PengungkapanResponse) retrofitResponse.body()).isAllYa()) {
                    ConvertActivity.initViews(convertActivity);
                    return;
                } else {
                    // NEW_TASK together with CLEAR_TASK replaces the whole task, and finish() also
                    // ends this activity.
                    convertActivity.startActivity(new Intent(convertActivity, PengungkapanActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    convertActivity.finish();
                    return;
                }
            case 28:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                ArrayList list = dashboardActivity.banners;
                // The call is removed and the spinner stopped before any check, so both happen
                // even when the response is then rejected.
                DashboardActivity.removePendingCall(dashboardActivity, call);
                SwipeRefreshLayout swipeRefreshLayout = dashboardActivity.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The reply is dropped if the activity is finishing or destroyed, the reply is not
                // 2xx, or there is no banner list; the current banners then stay as they are.
                if (dashboardActivity.isFinishing() || dashboardActivity.isDestroyed() || !retrofitResponse.raw().isSuccessful() || retrofitResponse.body() == null || ((BannerResponse) retrofitResponse.body()).getBanners() == null) {
                    return;
                }
                // The list is cleared and refilled with the non-null banner URLs; for example,
                // three banners where one has no URL leave two entries.
                list.clear();
                for (Banner banner : ((BannerResponse) retrofitResponse.body()).getBanners()) {
                    if (banner.getUrl() != null) {
                        list.add(banner.getUrl());
                    }
                }
                ContentAdapter recyclerAdapter = dashboardActivity.bannerAdapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
                // Rotation is rescheduled after the adapter has been told about the new data.
                dashboardActivity.scheduleBannerRotation();
                return;
            default:
                DibatalkanActivity dibatalkanActivity = (DibatalkanActivity) this.target;
                // A non-2xx or empty reply is logged with the HTTP status message and changes
                // nothing.
                if (!retrofitResponse.raw().isSuccessful() || retrofitResponse.body() == null) {
                    Log.e("DibatalkanActivity", "Gagal refresh status akun: " + retrofitResponse.raw().message());
                    return;
                }
                LoginResponse loginResponse = (LoginResponse) retrofitResponse.body();
                // The status must equal "success", ignoring case; anything else is logged with the
                // server's message.
                if (!"success".equalsIgnoreCase(loginResponse.getStatus())) {
                    Log.e("DibatalkanActivity", "Login gagal: " + loginResponse.getMessage());
                    return;
                }
                User user = loginResponse.getUser();
                if (user != null) {
                    // The user is saved before the status is examined, so the stored profile is
                    // updated even when no navigation follows.
                    dibatalkanActivity.prefManager.saveUser(user);
                    String statusAkun = user.getStatusAkun();
                    Log.d("DibatalkanActivity", "Status akun terbaru: " + statusAkun);
                    String status = statusAkun.toLowerCase();
                    int action = -1;
                    // The switch narrows the candidates by String.hashCode, and equals then
                    // confirms the exact text. "belum aktif" maps to 0, "pending" to 1 and "aktif"
                    // to 2, while anything else stays -1.
                    switch (status.hashCode()) {
                        case -682587753:
                            if (status.equals("pending")) {
                                action = 1;
                                break;
                            }
                            break;
                        case 92884007:
                            if (status.equals("aktif")) {
                                action = 2;
                                break;
                            }
                            break;
                        case 695861288:
                            if (status.equals("belum aktif")) {
                                action = 0;
                                break;
                            }
                            break;
                    }
                    // "pending" and "aktif" both cancel the poll runnable and navigate with
                    // CLEAR_TOP and NEW_TASK before finishing. Every other value, including "belum
                    // aktif", only shows the cancelled-account message.
                    switch (action) {
                        case 1:
                            Handler handler = dibatalkanActivity.handler;
                            if (handler != null) {
                                ActionRunnable actionRunnable = dibatalkanActivity.pollRunnable;
                                if (actionRunnable != null) {
                                    // The pending poll runnable is cancelled before navigating,
                                    // so it does not run after this activity finishes.
                                    handler.removeCallbacks(actionRunnable);
                                }
                            }
                            dibatalkanActivity.startActivity(new Intent(dibatalkanActivity, PendingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            dibatalkanActivity.finish();
                            return;
                        case 2:
                            Handler handler2 = dibatalkanActivity.handler;
                            if (handler2 != null) {
                                ActionRunnable actionRunnable2 = dibatalkanActivity.pollRunnable;
                                if (actionRunnable2 != null) {
                                    handler2.removeCallbacks(actionRunnable2);
                                }
                            }
                            // An active account goes to DashboardActivity, where the pending case
                            // above went to PendingActivity.
                            dibatalkanActivity.startActivity(new Intent(dibatalkanActivity, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            dibatalkanActivity.finish();
                            return;
                        default:
                            dibatalkanActivity.messageText.setText("Akun Anda dibatalkan. Silakan hubungi support untuk informasi lebih lanjut.");
                            return;
                    }
                }
                // This return is reached only when the reply had no user, so nothing is saved or
                // shown.
                return;
        }
    }
}
