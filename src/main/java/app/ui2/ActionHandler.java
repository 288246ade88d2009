/*
 * Bundles many unrelated callbacks into one class: the constructor fixes tag and payload, and each
 * method casts payload to the one type it needs, so a method works only on an instance built with
 * a matching payload. The OkHttp callbacks switch on tag to serve a promo screen (0), a QRIS
 * screen (1) or the affiliate screen (any other tag), reading replies on OkHttp's thread and
 * posting results with runOnUiThread. createTypeAdapter picks an object constructor for a type
 * token, returning a new instance tagged 18 for EnumSet types, whose n() later builds the set.
 * checkAppForeground and updateSessionState share one SessionTracker payload and both can end in
 * startSession, which resets the prefs.o flag they set.
 */
package app.ui2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import menus.ToolbarInternals;
import recycler.RecyclerViewInternals;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.v38s.PromoActivity;
import com.v38s.QrisUserActivity;
import com.v38s.activities.AffiliateProgramActivity;
import com.v38s.models.Promo;

import app.levels.LevelItem;
import app.callbacks.ResponseHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import measurement.SessionTracker;

import retrofit2.Call;

/**
 * Multi-purpose callback; {@code tag} selects which behaviour applies and {@code payload} holds its target.
 */
public final class ActionHandler implements Callback, glide.ModelLoaderFactory, glide.CacheKeyUpdater, menus.MenuPresenterCallback, menus.MenuBuilderCallback, Continuation, retrofit2.ResponseCallback, retrofit2.ConverterInternals, gsonbind.ObjectConstructor, recycler.BoundsCheckCallback, viewcompat.OnApplyWindowInsetsCallback {
    /**
     * Fixed at construction; onFailure and onResponse dispatch on it, toString checks for 19, and
     * the int constructor uses it to choose the initial payload.
     */
    public final int tag;
    /**
     * Not final, because takeStream nulls it after reading it.
     */
    public Object payload;
    /**
     * Returns an error message for a type that reflection cannot instantiate, and null otherwise;
     * createTypeAdapter calls it only after its other strategies fail. The interface test comes
     * first because an interface's modifiers also carry ABSTRACT and would otherwise get the
     * abstract-class message.
     */
    public static String describeUninstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ".concat(cls.getName());
        }
        return null;
    }
    /**
     * Only a one-character string is mapped through measurement.ConsentCodes.e; null, empty or longer input gives
     * UNINITIALIZED. The result is always tagged 12.
     */
    public static ActionHandler ofString(String str) {
        measurement.ConsentStatus consent;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            consent = measurement.ConsentCodes.e(str.charAt(0));
        } else {
            consent = measurement.ConsentStatus.UNINITIALIZED;
        }
        return new ActionHandler(consent, 12);
    }
    /**
     * Tagged 7 with the "com.google.android.gms.appid" preferences as payload. Android restores
     * shared preferences from backup but not the no-backup directory, so a newly created marker
     * file while preferences already hold entries means restored state, which is wiped with a
     * synchronous commit.
     */
    public ActionHandler(Context context) {
        this.tag = 7;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.payload = sharedPreferences;
        File noBackupDir = androidx.core.content.ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // If the marker already exists or createNewFile returns false, nothing is touched; an
        // IOException is only logged at debug level, and payload is set in every case.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean isEmpty;
                    synchronized (this) {
                        isEmpty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                        return;
                    }
                    return;
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }
    /**
     * Forwards a close to the presenter's own MenuPresenterCallback when one is set; a submenu
     * first gets B.k().c(false).
     */
    @Override
    public void a(menus.MenuBuilder menu, boolean closeAll) {
        if (menu instanceof menus.SubMenuBuilder) {
            ((menus.SubMenuBuilder) menu).B.k().c(false);
        }
        menus.ActionMenuPresenter presenter = (menus.ActionMenuPresenter) this.payload;
        menus.MenuPresenterCallback callback = presenter.e;
        if (callback != null) {
            callback.a(menu, closeAll);
        }
    }
    /**
     * A null conversion result comes back as an empty Optional rather than null.
     */
    @Override
    public Object b(Object obj) {
        Object converted;
        converted = ((retrofit2.ConverterInternals) this.payload).b((ResponseBody) obj);
        return Optional.ofNullable(converted);
    }
    /**
     * Scans the ArrayList payload in insertion order and returns b of the first entry whose class
     * a is cls or a supertype of it, or null when none matches or the list is empty. With entries
     * for Object then String, a String query stops at Object, so a more specific entry must come
     * earlier to win.
     */
    public synchronized glide.Encoder findAssignableAdapter(Class cls) {
        int size = ((ArrayList) this.payload).size();
        for (int i = 0; i < size; i++) {
            glide.EncoderEntry entry = (glide.EncoderEntry) ((ArrayList) this.payload).get(i);
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b;
            }
        }
        return null;
    }
    /**
     * A null value adds nothing. Otherwise the digest gets bytes, then the value as four
     * big-endian bytes from the shared payload buffer, such as the 4-byte one the int constructor
     * makes for tag 4; 1 becomes 00 00 00 01.
     */
    @Override
    public final void e(byte[] bytes, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        messageDigest.update(bytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        // Every call writes into the same buffer, so writes are serialized on it and the position
        // is reset first; without the reset a second putInt into a 4-byte buffer would overflow.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            ByteBuffer byteBuffer2 = ((ByteBuffer) this.payload).putInt(num.intValue());
            byte[] bytes2 = byteBuffer2.array();
            messageDigest.update(bytes2);
        }
    }
    /**
     * Returns field p of the layout manager minus its right padding; p 1080 with padding 48 gives
     * 1032.
     */
    @Override
    public final int f() {
        int width;
        androidx.recyclerview.widget.LayoutManagerInternals layoutManager;
        layoutManager = (androidx.recyclerview.widget.LayoutManagerInternals) this.payload;
        width = layoutManager.p;
        return width - layoutManager.getPaddingRight();
    }

    /**
     * Tries strategies in a fixed order and returns the first that applies: EnumSet and EnumMap,
     * which need the full type; a no-argument constructor of a non-abstract class; a default for
     * collection and map types; an error for interfaces and abstract classes; and finally
     * MultiCallbackAdapter tagged 20.
     */
    public gsonbind.ObjectConstructor createTypeAdapter(gsonbind.TypeToken typeToken) {
        gsonbind.ObjectConstructor constructor;
        final Type type = typeToken.b;
        Class cls = typeToken.a;
        Map emptyMap = Collections.EMPTY_MAP;
        Object obj = emptyMap.get(type);
        if (obj != null) {
            throw new ClassCastException();
        }
        obj = emptyMap.get(cls);
        if (obj != null) {
            throw new ClassCastException();
        }
        // EnumSet types get an ActionHandler tagged 18 holding the full type for n(); only the
        // exact EnumMap class, not a subclass, gets gsonbind.EnumMapConstructor.
        if (EnumSet.class.isAssignableFrom(cls)) {
            constructor = new ActionHandler(type, 18);
        } else {
            if (cls == EnumMap.class) {
                constructor = new gsonbind.EnumMapConstructor(type);
            } else {
                constructor = null;
            }
        }
        if (constructor != null) {
            return constructor;
        }
        List emptyList = Collections.EMPTY_LIST;
        gsonbind.GsonTypes.e();
        // Try the no-argument constructor of a concrete class
        gsonbind.ObjectConstructor defaultConstructor = null;
        if (!Modifier.isAbstract(cls.getModifiers())) {
            Constructor declaredConstructor;
            try {
                // A null parameter list asks for the no-argument constructor of any visibility; a
                // class without one goes on to the collection defaults.
                declaredConstructor = cls.getDeclaredConstructor((Class[]) null);
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }
            if (declaredConstructor != null) {
                gsonbind.ReflectionAccessor reflectionHelper = gsonbind.ReflectionHelper.a;
                String failure;
                try {
                    // A setAccessible failure is wrapped in gsonbind.ThrowingConstructor instead
                    // of being thrown here; success wraps the constructor in PayloadHandler tagged
                    // 22.
                    declaredConstructor.setAccessible(true);
                    failure = null;
                } catch (Exception e) {
                    failure = "Failed making constructor '" + gsonbind.ReflectionHelper.b(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage();
                }
                if (failure != null) {
                    defaultConstructor = new gsonbind.ThrowingConstructor(failure, 1);
                } else {
                    defaultConstructor = new PayloadHandler(declaredConstructor, 22);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // Fall back to a default implementation for collection and map types
        gsonbind.ObjectConstructor collectionConstructor = null;
        // Subtypes are tested before their supertypes: SortedSet before Set, and
        // ConcurrentNavigableMap before ConcurrentMap and SortedMap, since it extends both. A
        // field declared as List<String> falls to SortedOrListConstructor(11).
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                collectionConstructor = new gsonbind.SortedOrListConstructor(10);
            } else if (Set.class.isAssignableFrom(cls)) {
                collectionConstructor = new gsonbind.SetOrMapConstructor(10);
            } else if (Queue.class.isAssignableFrom(cls)) {
                collectionConstructor = new gsonbind.QueueOrMapConstructor(11);
            } else {
                collectionConstructor = new gsonbind.SortedOrListConstructor(11);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                collectionConstructor = new gsonbind.SetOrMapConstructor(11);
            } else if (ConcurrentMap.class.isAssignableFrom(cls)) {
                collectionConstructor = new gsonbind.QueueOrMapConstructor(12);
            } else if (SortedMap.class.isAssignableFrom(cls)) {
                collectionConstructor = new gsonbind.SortedOrListConstructor(12);
            } else if (type instanceof ParameterizedType) {
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                Objects.requireNonNull(keyType);
                Type canonicalKeyType = gsonbind.GsonTypes.a(keyType);
                Class rawKeyType = gsonbind.GsonTypes.g(canonicalKeyType);
                canonicalKeyType.hashCode();
                if (String.class.isAssignableFrom(rawKeyType)) {
                    collectionConstructor = new gsonbind.QueueOrMapConstructor(13);
                } else {
                    collectionConstructor = new gsonbind.SetOrMapConstructor(12);
                }
            } else {
                collectionConstructor = new gsonbind.QueueOrMapConstructor(13);
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }
        // An interface such as Runnable ends here, its message wrapped in PayloadHandler tagged
        // 21; a concrete non-collection class without a no-argument constructor reaches
        // MultiCallbackAdapter.
        String message = ActionHandler.describeUninstantiable(cls);
        if (message != null) {
            return new PayloadHandler(message, 21);
        }
        return new MultiCallbackAdapter(cls, 20);
    }
    /**
     * Hands the stream over once: a second call returns null, and closing the stream is left to
     * the caller.
     */
    public final InputStream takeStream() {
        Object stream;
        stream = this.payload;
        this.payload = null;
        return (InputStream) stream;
    }
    /**
     * ItemHolderInfo fields b and c are the left and top, as animateMove names them. When either
     * differs, the animator's g moves the holder; otherwise, including a null preInfo, the holder
     * goes through l, is made fully transparent and is queued in animator.i. postInfo must be
     * non-null whenever preInfo is, and recyclerView.T() runs only when the chosen path returns
     * true.
     */
    public final void animateChangeItem(recycler.ViewHolder holder, recycler.ItemHolderInfo preInfo, recycler.ItemHolderInfo postInfo) {
        final RecyclerViewInternals recyclerView;
        boolean runPending;
        recycler.DefaultItemAnimator animator;
        recyclerView = (RecyclerViewInternals) this.payload;
        holder.n(false);
        animator = (recycler.DefaultItemAnimator) recyclerView.N;
        if (preInfo != null && (preInfo.b != postInfo.b || preInfo.c != postInfo.c)) {
            runPending = animator.g(holder, preInfo.b, preInfo.c, postInfo.b, postInfo.c);
        } else {
            animator.l(holder);
            View view = holder.a;
            view.setAlpha(0.0f);
            animator.i.add(holder);
            runPending = true;
        }
        if (runPending) {
            recyclerView.T();
        }
    }
    /**
     * Insets are stored only when the layout fits system windows, and null otherwise; a layout
     * pass is requested only when the stored value changes, so repeated equal dispatches cause no
     * relayout. The return value comes from insets.a.c(), not the insets passed in.
     */
    @Override
    public final viewcompat.WindowInsetsCompatInternals j(View view, viewcompat.WindowInsetsCompatInternals insets) {
        viewcompat.WindowInsetsCompatInternals newInsets;
        appbar.CollapsingToolbarInternals collapsingToolbarLayout;
        collapsingToolbarLayout = (appbar.CollapsingToolbarInternals) this.payload;
        WeakHashMap weakHashMap = viewcompat.ViewCompatInternals.a;
        if (collapsingToolbarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        boolean equal = Objects.equals(collapsingToolbarLayout.C, newInsets);
        if (!equal) {
            collapsingToolbarLayout.C = newInsets;
            collapsingToolbarLayout.requestLayout();
        }
        return insets.a.c();
    }
    /**
     * Subtracts the left margin from LayoutManagerInternals.L(view); L 100 with margin 16 gives
     * 84.
     */
    @Override
    public final int k(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        return androidx.recyclerview.widget.LayoutManagerInternals.L(view) - layoutParams.leftMargin;
    }
    /**
     * The presenter's own menu c gets false without asking the callback. Any other menu is cast to
     * SubMenuBuilder, and C.getClass() throws NullPointerException when C is null; only after both
     * does the presenter's callback answer, or false when there is none.
     */
    @Override
    public final boolean l(menus.MenuBuilder menu) {
        menus.ActionMenuPresenter presenter;
        presenter = (menus.ActionMenuPresenter) this.payload;
        if (menu == presenter.c) {
            return false;
        }
        ((menus.SubMenuBuilder) menu).C.getClass();
        menus.MenuPresenterCallback callback = presenter.e;
        if (callback != null) {
            return callback.l(menu);
        }
        return false;
    }
    /**
     * Completes the payload future with whatever response arrived, unsuccessful HTTP statuses
     * included; failures go through q.
     */
    @Override
    public final void m(Call call, retrofit2.Response response) {
        ((retrofit2.CallCancelCompletableFuture) this.payload).complete(response);
    }
    @Override
    public final Object n() {
        Type type;
        // Only a parameterized EnumSet whose element type is a plain Class works; a raw type,
        // wildcard or type variable throws gsonbind.JsonIOException.
        final Type enumSetType = (Type) this.payload;
        if (enumSetType instanceof ParameterizedType) {
            type = ((ParameterizedType) enumSetType).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
        }
        gsonbind.JsonIOException error = new gsonbind.JsonIOException("Invalid EnumSet type: " + enumSetType.toString(), 11);
        throw error;
    }
    /**
     * Unless the menu view's presenter exists and its f() returns true, each provider in
     * toolbar.I.b gets s(menu); the toolbar's Q callback is told afterwards either way. The
     * CopyOnWriteArrayList loop walks a snapshot, so providers added or removed meanwhile do not
     * disturb it.
     */
    @Override
    public final void o(menus.MenuBuilder menu) {
        ToolbarInternals toolbar;
        menus.ActionMenuPresenter presenter;
        toolbar = (ToolbarInternals) this.payload;
        presenter = toolbar.menuView.v;
        if (presenter == null || !presenter.f()) {
            for (androidx.fragment.app.MenuProviderEntry provider : (CopyOnWriteArrayList<androidx.fragment.app.MenuProviderEntry>) toolbar.I.b) {
                provider.a.s(menu);
            }
        }
        menus.ToolbarMenuCallback menuCallback = toolbar.Q;
        if (menuCallback != null) {
            menuCallback.o(menu);
        }
    }
    /**
     * Runs on OkHttp's thread, so each case only logs and posts to the UI thread: tag 0 posts a
     * fixed message through UiTask mode 14, tag 1 passes this handler and the exception to UiTask
     * mode 20, and any other tag posts AffiliateErrorRunnable mode 0.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        switch (this.tag) {
            case 0:
                Log.e("PromoActivity", "API Failure: ", e);
                ((PromoActivity) this.payload).runOnUiThread(new UiTask(14, this.payload, "Gagal memuat promo. Periksa koneksi."));
                return;
            case 1:
                ((QrisUserActivity) this.payload).runOnUiThread(new UiTask(20, this, e));
                return;
            default:
                ((AffiliateProgramActivity) this.payload).runOnUiThread(new AffiliateErrorRunnable(new ResponseHandler(this.payload, 26), 0));
                return;
        }
    }
    /**
     * response.body().string() reads the whole body and can be called only once per response, so
     * each case reads it into a local before use.
     */
    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        switch (this.tag) {
            case 0: {
                Activity activity = (PromoActivity) this.payload;
                String body;
                if (response.body() != null) {
                    body = response.body().string();
                } else {
                    body = null;
                }
                Log.d("PromoActivity", "API Response: " + body);
                // A null or empty body skips parsing and shows an error (UiTask 14).
                if (body != null && !body.isEmpty()) {
                    int state = PromoActivity.loadState;
                    try {
                        JSONObject json = new JSONObject(body);
                        boolean success = json.optBoolean("success", false);
                        ArrayList promos = new ArrayList<>();
                        if (success) {
                            // With success true, a missing promo array still posts an empty list
                            // through UiTask 13. Entries without a title or code are dropped, and
                            // a non-numeric potongan keeps 0.0:
                            // {"judul_promo":"A","code_promo":"X","potongan":"abc"} becomes
                            // Promo("A", "X", 0.0, "", "").
                            JSONArray items = json.optJSONArray("promo");
                            if (items != null) {
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.optJSONObject(i);
                                    if (item != null) {
                                        String title = item.optString("judul_promo", "").trim();
                                        String code = item.optString("code_promo", "").trim();
                                        double discount = 0.0;
                                        try {
                                            discount = Double.parseDouble(item.optString("potongan", "0").trim());
                                        } catch (NumberFormatException e) {
                                            // keep the default discount
                                        }
                                        String endDate = item.optString("end_date", "").trim();
                                        String target = item.optString("promo_untuk", "").trim();
                                        if (!title.isEmpty() && !code.isEmpty()) {
                                            promos.add(new Promo(title, code, discount, endDate, target));
                                        }
                                    }
                                }
                            }
                            activity.runOnUiThread(new UiTask(13, activity, promos));
                        } else {
                            String message = json.optString("message", "Gagal memuat data promo");
                            activity.runOnUiThread(new UiTask(14, activity, message));
                        }
                    } catch (Exception e) {
                        Log.e("PromoActivity", "Parse JSON error", e);
                        activity.runOnUiThread(new MainThreadTask(activity, 5));
                    }
                } else {
                    activity.runOnUiThread(new UiTask(14, activity, "Data promo kosong"));
                }
                return;
            }
            case 1: {
                // A null body becomes empty text; the raw string goes unparsed to UiTask mode 21
                // with this handler.
                String body = "";
                if (response.body() != null) {
                    body = response.body().string();
                }
                Log.d("QrisUserActivity", "Response server: " + body);
                ((QrisUserActivity) this.payload).runOnUiThread(new UiTask(21, this, body));
                return;
            }
            default: {
                AffiliateProgramActivity activity = (AffiliateProgramActivity) this.payload;
                // Members are collected here, on the OkHttp thread, and put in the shown list on
                // the main thread.
                ArrayList members = new ArrayList();
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // Only a status of exactly "success" passes; a missing status counts as
                    // "error" and shows the server message through ActionRunnable 15.
                    if (!json.optString("status", "error").equals("success")) {
                        String message = json.optString("message", "Terjadi kesalahan");
                        activity.runOnUiThread(new app.ui.tasks.ActionRunnable(15, new ResponseHandler(activity, 26), message));
                    } else {
                        JSONObject levels = json.optJSONObject("levels");
                        if (levels != null) {
                            JSONArray levelNames = levels.names();
                            if (levelNames != null) {
                                // Members of all levels are flattened into one list, and missing
                                // string fields default to "-":
                                // "levels":{"2":[{"nama_depan":"A"}]} yields one LevelItem with
                                // firstName "A", lastName "-" and level 2.
                                for (int i = 0; i < levelNames.length(); i++) {
                                    String levelName = levelNames.getString(i);
                                    JSONArray entries = levels.optJSONArray(levelName);
                                    if (entries != null) {
                                        for (int j = 0; j < entries.length(); j++) {
                                            JSONObject entry = entries.optJSONObject(j);
                                            if (entry != null) {
                                                entry.optInt("id", 0);
                                                String firstName = entry.optString("nama_depan", "-");
                                                String lastName = entry.optString("nama_belakang", "-");
                                                entry.optString("kode_referal", "-");
                                                String referredBy = entry.optString("referal_dari", "-");
                                                entry.optString("token", "");
                                                String createdAt = entry.optString("created_at", "-");
                                                // Level names must be integers; a non-numeric key
                                                // throws NumberFormatException and ends in
                                                // AffiliateErrorRunnable mode 2.
                                                int level = Integer.parseInt(levelName);
                                                LevelItem member = new LevelItem();
                                                member.firstName = firstName;
                                                member.lastName = lastName;
                                                member.description = referredBy;
                                                member.note = createdAt;
                                                member.level = level;
                                                members.add(member);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // activity.items is replaced wholesale, and AffiliateErrorRunnable mode 1
                        // runs synchronously right after on the same thread.
                        activity.runOnUiThread(() -> {
                            activity.items.clear();
                            activity.items.addAll(members);
                            new AffiliateErrorRunnable(new ResponseHandler(activity, 26), 1).run();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new AffiliateErrorRunnable(new ResponseHandler(activity, 26), 2));
                }
                return;
            }
        }
    }
    @Override
    public boolean p(menus.MenuBuilder menu, MenuItem menuItem) {
        return false;
    }
    /**
     * Completes the payload future exceptionally with the call's failure.
     */
    @Override
    public final void q(Call call, Throwable throwable) {
        ((retrofit2.CallCancelCompletableFuture) this.payload).completeExceptionally(throwable);
    }
    /**
     * Old left and top come from preInfo, which must be non-null; new ones from postInfo, or from
     * the view's current position when postInfo is null. recyclerView.b.j and f run on the holder
     * first.
     */
    public final void animateMove(recycler.ViewHolder holder, recycler.ItemHolderInfo preInfo, recycler.ItemHolderInfo postInfo) {
        boolean runPending;
        recycler.DefaultItemAnimator animator;
        final RecyclerViewInternals recyclerView;
        recyclerView = (RecyclerViewInternals) this.payload;
        recyclerView.b.j(holder);
        recyclerView.f(holder);
        holder.n(false);
        animator = (recycler.DefaultItemAnimator) recyclerView.N;
        int oldLeft = preInfo.b;
        int oldTop = preInfo.c;
        final View view = holder.a;
        int newLeft = postInfo == null ? view.getLeft() : postInfo.b;
        final int newTop = postInfo == null ? view.getTop() : postInfo.c;
        // When h() is false and the position changed, the view is laid out at the new spot at its
        // current size before g animates from old to new: old (0, 0) to new (0, 120) with height
        // 100 gives layout(0, 120, width, 220). Otherwise the holder goes through l into
        // animator.h.
        if (!holder.h() && (oldLeft != newLeft || oldTop != newTop)) {
            view.layout(newLeft, newTop, view.getWidth() + newLeft, view.getHeight() + newTop);
            runPending = animator.g(holder, oldLeft, oldTop, newLeft, newTop);
        } else {
            animator.l(holder);
            animator.h.add(holder);
            runPending = true;
        }
        if (runPending) {
            recyclerView.T();
        }
    }
    @Override
    public final View s(int i) {
        return ((androidx.recyclerview.widget.LayoutManagerInternals) this.payload).F(i);
    }
    /**
     * Tagged 17 with an empty AtomicReference as payload; whenAvailable receives an ActionHandler2
     * in mode 13 built with this instance.
     */
    public ActionHandler(com.google.firebase.inject.Deferred provider) {
        this.tag = 17;
        this.payload = new AtomicReference<>();
        provider.whenAvailable(new ActionHandler2(this, 13));
    }
    /**
     * Only when prefs.A(now) is true: sets prefs.o, then checks this process's importance and
     * starts a session at the current time when it is 100, ActivityManager's
     * IMPORTANCE_FOREGROUND.
     */
    public final void checkAppForeground() {
        final SessionTracker tracker;
        tracker = (SessionTracker) this.payload;
        tracker.p();
        final measurement.ServiceCore core = (measurement.ServiceCore) tracker.b;
        measurement.PersistedConfig prefs = core.e;
        measurement.ServiceCore.j(prefs);
        if (prefs.A(System.currentTimeMillis())) {
            measurement.PersistedConfig currentPrefs = core.e;
            measurement.ServiceCore.j(currentPrefs);
            currentPrefs.o.b(true);
            final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                final measurement.ServiceLogger logger = core.f;
                measurement.ServiceCore.l(logger);
                logger.q.a("Detected application was in foreground");
                startSession(System.currentTimeMillis());
            }
        }
    }
    /**
     * On success the reCAPTCHA client runs the RecaptchaAction payload and its task is returned
     * for the chain to follow. A cancelled task has no exception, so checkNotNull throws for it.
     */
    @Override
    public Object then(Task task) {
        Task result;
        Exception exception;
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.payload);
        }
        exception = task.getException();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(exception);
        // Only auth.RecaptchaConfigException failures are turned into an empty-string result so the chain continues; any
        // other failure is passed on.
        if (exception instanceof auth.RecaptchaConfigException) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(exception.getMessage())));
            }
            result = Tasks.forResult("");
        } else {
            result = Tasks.forException(exception);
        }
        return result;
    }
    /**
     * Tag 19 prints as "{}", the text of an empty map; every other tag uses Object.toString.
     */
    @Override
    public String toString() {
        if (this.tag != 19) {
            return super.toString();
        }
        return Collections.EMPTY_MAP.toString();
    }
    
    /**
     * Records timeMillis in prefs.s on every call. When prefs.A(timeMillis) is true, prefs.o is
     * set and core.q().u() runs first; startSession, which resets prefs.o to false, runs only when
     * prefs.o.a() returns true.
     */
    public void updateSessionState(final long timeMillis) {
        final SessionTracker tracker;
        tracker = (SessionTracker) this.payload;
        tracker.p();
        tracker.t();
        final measurement.ServiceCore core = (measurement.ServiceCore) tracker.b;
        measurement.PersistedConfig prefs = core.e;
        measurement.ServiceCore.j(prefs);
        if (prefs.A(timeMillis)) {
            measurement.ServiceCore.j(prefs);
            prefs.o.b(true);
            core.q().u();
        }
        measurement.ServiceCore.j(prefs);
        prefs.s.b(timeMillis);
        if (prefs.o.a()) {
            startSession(timeMillis);
        }
    }
    /**
     * Each call makes a new loader, but all of them share the one ModelCache payload, such as the
     * one the int constructor creates with 24.
     */
    @Override
    public final glide.ModelLoader v(glide.MultiModelLoaderFactory factory) {
        glide.ModelCache cache = (glide.ModelCache) this.payload;
        return new glide.HttpGlideUrlLoader(cache);
    }
    
    /**
     * Left padding of the layout manager payload, the counterpart of f().
     */
    @Override
    public final int w() {
        final int n;
        n = ((androidx.recyclerview.widget.LayoutManagerInternals) this.payload).getPaddingLeft();
        return n;
    }
    
    /**
     * Adds the right margin to LayoutManagerInternals.M(view); M 500 with margin 16 gives 516.
     */
    @Override
    public final int x(final View view) {
        final int n;
        int rightMargin;
        final ViewGroup.MarginLayoutParams layoutParams;
        layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        rightMargin = layoutParams.rightMargin;
        n = androidx.recyclerview.widget.LayoutManagerInternals.M(view) + rightMargin;
        return n;
    }
    /**
     * Does nothing unless core.e() is true. The session id is timeMillis in whole seconds,
     * truncated, so 5,250 ms gives 5; it is logged as _sid, stored in prefs.t and sent with the _s
     * event. The log line carries elapsedRealtime rather than timeMillis.
     */
    public void startSession(final long timeMillis) {
        final SessionTracker tracker;
        tracker = (SessionTracker) this.payload;
        tracker.p();
        final measurement.ServiceCore core = (measurement.ServiceCore) tracker.b;
        if (core.e()) {
            measurement.PersistedConfig prefs = core.e;
            measurement.ServiceCore.j(prefs);
            prefs.s.b(timeMillis);
            final long elapsedRealtime;
            elapsedRealtime = SystemClock.elapsedRealtime();
            final measurement.ServiceLogger logger = core.f;
            measurement.ServiceCore.l(logger);
            logger.q.b(elapsedRealtime, "Session started, time");
            final long sessionId = timeMillis / 1000L;
            Long boxedSessionId = sessionId;
            measurement.EventLogger eventLogger = core.o;
            measurement.ServiceCore.k(eventLogger);
            eventLogger.B(timeMillis, boxedSessionId, "auto", "_sid");
            measurement.ServiceCore.j(prefs);
            prefs.t.b(sessionId);
            prefs.o.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            measurement.ServiceCore.k(eventLogger);
            eventLogger.y("auto", "_s", bundle, timeMillis);
            String referrer = prefs.y.q();
            // Null and "" both skip the _ssr event.
            if (!TextUtils.isEmpty(referrer)) {
                final Bundle referrerBundle;
                referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                measurement.ServiceCore.k(eventLogger);
                eventLogger.y("auto", "_ssr", referrerBundle, timeMillis);
            }
        }
    }
    /**
     * The caller must pass a payload of the type that the methods for that tag cast to, as
     * createTypeAdapter does with 18 and ofString with 12.
     */
    public ActionHandler(final Object payload, final int tag) {
        super();
        this.tag = tag;
        this.payload = payload;
    }
    /**
     * Tagged 14 for then(); auth is only null-checked, not kept.
     */
    public ActionHandler(final auth.FirebaseAuth auth, final RecaptchaAction payload) {
        super();
        this.tag = 14;
        this.payload = payload;
        Objects.requireNonNull(auth);
    }
    /**
     * Picks the payload that each tag's methods expect: a 4-byte buffer for e(), an empty list for
     * findAssignableAdapter, and a ModelCache of 24 for v() and any unlisted tag. Tag 9 leaves
     * payload null, and tag 19 stores an empty list.
     */
    public ActionHandler(final int tag) {
        super();
        this.tag = tag;
        switch (tag) {
            case 4:
                this.payload = ByteBuffer.allocate(4);
                break;
            case 9:
                break;
            case 11:
                this.payload = new ArrayList<>();
                break;
            case 19: {
                Map emptyMap = Collections.EMPTY_MAP;
                List emptyList = Collections.EMPTY_LIST;
                this.payload = emptyList;
                break;
            }
            default:
                this.payload = new glide.ModelCache(24);
                break;
        }
    }
}
