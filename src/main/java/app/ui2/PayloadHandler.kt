/*
 * Routes many unrelated callbacks through one object whose behaviour depends on what `target`
 * holds and on the integer `kind`. These callbacks cover Retrofit, OkHttp and Volley network
 * replies, an activity-result picker, window insets, a profile installer, a reflective factory, a
 * task continuation, analytics trigger names and measurement logging. Each method casts `target`
 * to the type its role expects, so a handler built for one role must only be handed to that role's
 * callback. For several roles `kind` also selects the screen branch. When `target` is a Bundle,
 * the notification-parameter helpers all read through `getRawValue`, so they share its short/long
 * key fallback. When `target` is an EnumMap, the consent helpers, including `toString`, encode it.
 */
package app.ui2

import android.app.Activity

import app.ui.tasks.ActionRunnable
import app.ui2.MultiCallbackAdapter as CompletionCallback
import app.ui2.UiTask as ErrorMessageRunnable
import analytics.AnalyticsConnector
import analytics.EventNamesHandle
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.profileinstaller.ProfileInstallReceiver
import com.android.volley.Response.Listener as ResultListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import insets.AppBarInsets as AppBarLayout
import com.google.gson.Gson
import com.v38s.ForgotPasswordActivity
import com.v38s.GameProses
import com.v38s.NewsActivity
import com.v38s.PlnBulananActivity
import com.v38s.ProfileActivity
import com.v38s.PulsaProses
import com.v38s.R
import com.v38s.UbahDataActivity
import com.v38s.models.BeritaResponse
import com.v38s.models.UserResponse
import components.DrawerToggle
import components.StateCallback
import components.ToggleCallback
import connector.EventNamesListener
import errors.ConstructionException
import factory.InstanceFactory
import insets.ApplyInsetsListener
import insets.WindowInsetsState
import listeners.ErrorListener
import logging.LogChannel
import measurement.ConsentSource
import measurement.ConsentType
import measurement.EventNames
import measurement.Measurement
import measurement.MeasurementService
import metrics.Counter
import okhttp3.Call
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import recaptcha.RecaptchaCall
import reflection.ReflectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.HashSet
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong

/**
 * `target` is the state or owner every callback casts to, and `kind` chooses the branch inside the
 * callbacks that serve several screens. A mismatch between the role used and the object stored
 * fails with a ClassCastException at the first cast.
 */
class PayloadHandler(@JvmField var target: Any?, @JvmField val kind: Int) : ErrorListener, okhttp3.Callback,
    retrofit2.Callback<Any?>, ActivityResultCallback<ActivityResult>, ResultListener<String>, EventNamesHandle, ToggleCallback,
    StateCallback, zzr, Continuation<Any?, Any?>, retrofit2.CallAdapterInternals, Counter, InstanceFactory,
    ApplyInsetsListener {

    /**
     * Builds a fresh default target from `kind` alone: a list for 13, an empty consent map for 14,
     * nothing for 17, and a counter (used by `incrementCount`) for every other value.
     */
    constructor(kind: Int) : this(
        when (kind) {
            13 -> ArrayList<Any?>()
            14 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            17 -> null
            else -> AtomicLong()
        },
        kind
    )

    /**
     * Copies the caller's entries into a new EnumMap, so later changes to either map stay
     * separate; the handler is fixed to kind 14, which is what `toString` checks.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(null, 14) {
        val enumMap = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = enumMap
        enumMap.putAll(map)
    }

    /**
     * Stores a copy of the bundle under kind 9. A null bundle is rejected at once with
     * NullPointerException("data"), so the notification helpers below never see a null target.
     */
    constructor(bundle: Bundle?) : this(null, 9) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        target = Bundle(bundle)
    }

    /**
     * Turns a numeric code into a consent source and stores it for the category. For example, -20
     * and 0 both give API, 30 gives INITIALIZATION, and any unlisted value such as 10 gives UNSET.
     */
    fun setConsentFromCode(category: ConsentType, code: Int) {
        val value = when (code) {
            -30 -> ConsentSource.TCF
            -20, 0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>)[category] = value
    }

    /**
     * Stores the source directly, replacing any earlier entry for the category; the target must be
     * the EnumMap made by the consent constructors.
     */
    fun putConsent(
        category: ConsentType,
        consent: ConsentSource
    ) {
        (target as EnumMap<ConsentType, ConsentSource>)[category] = consent
    }

    /**
     * Returns a copy that keeps only keys starting with "google.c.a." plus the key "from". For
     * example, {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}.
     */
    fun filterBundle(): Bundle {
        val bundle = Bundle(target as Bundle)
        // The loop walks the original bundle's key set and removes from the copy, so the set being
        // iterated is never modified.
        for (key in (target as Bundle).keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Forwards the flag to the toggle's controller together with the toggle's own item; the target
     * must be a DrawerToggle.
     */
    fun applyConsent(enable: Boolean) {
        val actionBarDrawerToggle = target as DrawerToggle
        actionBarDrawerToggle.controller.update(actionBarDrawerToggle.item, enable)
    }

    /**
     * Valid only for handlers whose target is the AtomicLong from the kind-only constructor;
     * getAndAdd keeps concurrent increments from being lost.
     */
    override fun incrementCount() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * Retrofit success callback. Kind 2 fills the news list, kind 4 fills the profile screen, and
     * any other kind resumes a suspended coroutine with the whole Response object, not just its
     * body.
     */
    override fun onResponse(
        call: retrofit2.Call<Any?>,
        response: retrofit2.Response<Any?>
    ) {
        when (kind) {
            2 -> {
                val newsActivity = target as NewsActivity
                // The refresh spinner is stopped before the body is checked, so it stops on every
                // outcome.
                newsActivity.swipeRefresh.setRefreshing(false)
                if (response.raw().isSuccessful && response.body() != null) {
                    val response2 = response.body() as BeritaResponse?
                    if (response2!!.isStatus) {
                        // The list is cleared and refilled in place and the adapter is notified,
                        // so the adapter keeps working on the same list instance.
                        newsActivity.newsList.clear()
                        newsActivity.newsList.addAll(response2.data)
                        newsActivity.adapter.notifyDataSetChanged()
                        return
                    }
                }
                // Reached when the HTTP status fails, the body is null, or the server's status
                // flag is false.
                Toast.makeText(
                    newsActivity,
                    "Tidak ada berita",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            4 -> {
                val profileActivity = target as ProfileActivity
                if (profileActivity.swipeRefresh != null) {
                    profileActivity.swipeRefresh.setRefreshing(false)
                }
                // A successful reply with a null body skips the whole block and falls through to
                // the error log and toast below.
                if (response.raw().isSuccessful) {
                    val response3 = response.body()
                    if (response3 != null) {
                        val response4 = response3 as UserResponse?
                        Log.d("ProfileActivity", "Response JSON: " + Gson().toJson(response4))
                        // The status string is compared case-insensitively, so "SUCCESS" is also
                        // accepted.
                        if ("success".equals(response4!!.status, ignoreCase = true) && response4.data != null) {
                            val user = response4.data
                            if (user == null) {
                                return
                            }
                            // First and last names are joined with a space only when the last name
                            // is non-empty, then trimmed. A first name with an empty last name
                            // gives just the first name, and two nulls give "" so the placeholder
                            // text is shown.
                            val fullName =
                                ((if (user.namaDepan == null) "" else user.namaDepan) + (if (user.namaBelakang == null || user.namaBelakang.isEmpty()) "" else " " + user.namaBelakang)).trim { it <= ' ' }
                            if (profileActivity.nameText != null) {
                                profileActivity.nameText.setText(if (fullName.isEmpty()) "Nama Lengkap" else fullName)
                            }
                            if (profileActivity.emailText != null) {
                                profileActivity.emailText.setText(if (user.email == null || user.email.isEmpty()) "email@example.com" else user.email)
                            }
                            if (profileActivity.phoneText != null) profileActivity.phoneText.setText(user.noWa)
                            if (profileActivity.balanceText != null) {
                                // Rounds the balance to a whole number and groups digits, then
                                // turns commas into dots. In a locale that groups with commas, a
                                // balance of 1234567.6 becomes "Rp 1,234,568" and then "Rp
                                // 1.234.568".
                                profileActivity.balanceText.setText(
                                    String.format(
                                        "Rp %,d",
                                        *arrayOf<Any?>(java.lang.Long.valueOf(Math.round(user.saldo)))
                                    ).replace(",".toRegex(), ".")
                                )
                            }
                            val photoUrl = user.fotoFropile
                            if (profileActivity.avatarImage != null) {
                                // A missing or empty photo URL shows the fixed drawable. Otherwise
                                // Glide loads the URL with the same drawable as placeholder and
                                // error image and crops the result to a circle.
                                if (photoUrl == null || photoUrl.isEmpty()) {
                                    profileActivity.avatarImage.setImageResource(R.drawable.ic_fixed_menu)
                                    return
                                } else {
                                    Glide.with(profileActivity)
                                        .load(photoUrl)
                                        .placeholder(R.drawable.ic_fixed_menu)
                                            .error(R.drawable.ic_fixed_menu)
                                            .transform(CircleCrop())
                                            .into(profileActivity.avatarImage)
                                    return
                                }
                            } else {
                                return
                            }
                        } else if (response4.message != null) {
                            profileActivity.showToast(response4.message)
                            return
                        } else {
                            profileActivity.showToast("Gagal memuat data user")
                            return
                        }
                    }
                }
                // Reached for non-2xx replies and for successful replies with a null body; both
                // log the raw code and message.
                Log.e(
                    "ProfileActivity",
                    "Response error: " + response.raw().code + " - " + response.raw().message
                )
                profileActivity.showToast("Gagal memuat data user")
                return
            }

            else -> {
                (this.target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(response))
                return
            }
        }
    }

    /**
     * Handles the image picker result. The URI and the decoded bitmap are stored on the activity
     * before the size check, so an image over the limit still leaves its URI set while the bitmap
     * is cleared.
     */
    override fun onActivityResult(result: ActivityResult?) {
        val ubahDataActivity = target as UbahDataActivity
        // `result` is asserted non-null, and any result code other than RESULT_OK leaves the
        // activity untouched.
        if (result!!.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                ubahDataActivity.imageUri = intent.data
                try {
                    ubahDataActivity.selectedBitmap = MediaStore.Images.Media.getBitmap(
                        ubahDataActivity.contentResolver,
                        ubahDataActivity.imageUri
                    )
                    // The bitmap is re-encoded as JPEG at quality 100 into memory only to measure
                    // its size; the encoded bytes are not kept.
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    ubahDataActivity.selectedBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        byteArrayOutputStream
                    )
                    // 5242880 is 5 × 1024 × 1024 bytes, the 5MB stated in the toast.
                    if (byteArrayOutputStream.toByteArray().size > 5242880) {
                        Toast.makeText(ubahDataActivity, "Ukuran gambar maksimal 5MB", Toast.LENGTH_SHORT).show()
                        ubahDataActivity.selectedBitmap = null
                    } else {
                        Glide.with(ubahDataActivity)
                            .load(ubahDataActivity.selectedBitmap).centerCrop()
                            .into(ubahDataActivity.viewBindings.imagePreview as ImageView)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the insets on the app bar only while it fits system windows; otherwise it stores
     * null. The layout is redrawn and re-measured only when that stored value changes. The
     * incoming insets are always returned unchanged, so they are not consumed here.
     */
    override fun onApplyWindowInsets(
        view: View?,
        m0Var: WindowInsetsState?
    ): WindowInsetsState? {
        val appBarLayout = target as AppBarLayout
        val m0Var2 = if (appBarLayout.fitsSystemWindows) m0Var else null
        if (Objects.equals(appBarLayout.i, m0Var2).not()) {
            appBarLayout.i = m0Var2
            // Drawing is switched off when `x` is null or the top inset is not positive.
            appBarLayout.setWillNotDraw(
                appBarLayout.x == null ||
                        appBarLayout.getTopInset() <= 0
            )
            appBarLayout.requestLayout()
        }
        return m0Var
    }

    /**
     * OkHttp failure callback, run off the main thread. The polling kinds reschedule their poll
     * task and kind 3 posts an error task to the UI thread.
     */
    override fun onFailure(
        call: Call,
        iOException: IOException
    ) {
        when (kind) {
            1 -> {
                Log.e("GameProses", "Polling request failed", iOException)
                val gameProses = target as GameProses
                // A failed poll is retried after 5000 ms on the screen's main handler, so polling
                // continues through network errors.
                gameProses.mainHandler.postDelayed(gameProses.pollTask, 5000)
                return
            }

            3 -> {
                (target as PlnBulananActivity).runOnUiThread(
                    ErrorMessageRunnable(
                        6,
                        this,
                        iOException
                    )
                )
                return
            }

            else -> {
                val pulsaProses: PulsaProses = (target as RiwayatDetailTask).proses
                pulsaProses.mainHandler.postDelayed(pulsaProses.pollTask, 5000)
                return
            }
        }
    }

    /**
     * OkHttp success callback, run off the main thread. Each branch reads the body here once and
     * then moves any UI work to the main thread.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            1 -> {
                // The body can be read only once. A missing body becomes "" before it is handed to
                // the UI runnable.
                val str = response.body?.string() ?: ""
                (target as GameProses).runOnUiThread(ActionRunnable(25, this, str))
                return
            }

            3 -> {
                val plnBulananActivity = target as PlnBulananActivity
                // A missing body becomes "{}" so JSONObject parses it without throwing; an empty
                // status then sends the flow to the message branch.
                val str = response.body?.string() ?: "{}"
                // This runnable is posted before parsing, so it runs whatever the parse outcome.
                plnBulananActivity.runOnUiThread(PlnBulananRunnable(this, 0))
                try {
                    val jSONObject = JSONObject(str)
                    val optString = jSONObject.optString("status")
                    val optString2 = jSONObject.optString("message")
                    if (
                                "success".equals(optString, ignoreCase = true)
                    ) {
                        // getJSONObject throws when "data" is missing or not an object. That
                        // JSONException lands in the catch below, which posts runnable 1 instead
                        // of the bill.
                        val jSONObject2 = jSONObject.getJSONObject("data")
                        val optString3 = jSONObject2.optString("produk_nama")
                        val optString4 = jSONObject2.optString("customer_no")
                        // Missing amounts default to 0.0.
                        plnBulananActivity.price = jSONObject2.optDouble("price", 0.0)
                        plnBulananActivity.adminFee = jSONObject2.optDouble("admin", 0.0)
                        plnBulananActivity.discount = jSONObject2.optDouble("diskon", 0.0)
                        jSONObject2.optString("ref_id", "REF" + System.currentTimeMillis())
                        // The total is price plus admin fee minus discount. For example, 100000 +
                        // 2500 - 1000 gives 101500, and the "#,###" format then groups it by
                        // thousands for display.
                        val hitungTotalTagihan =
                            plnBulananActivity.price + plnBulananActivity.adminFee - plnBulananActivity.discount
                        val decimalFormat = DecimalFormat("#,###")
                        plnBulananActivity.runOnUiThread(

                            BillDetailRunnable(
                                this,
                                optString3,
                                optString4,
                                decimalFormat,
                                hitungTotalTagihan,
                                jSONObject2
                            )
                        )
                        return
                    }
                    // Any status other than success posts the server's message, which is "" when
                    // the field is absent.
                    plnBulananActivity.runOnUiThread(ErrorMessageRunnable(7, this, optString2))
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    plnBulananActivity.runOnUiThread(PlnBulananRunnable(this, 1))
                    return
                }
            }

            else -> {
                // For the remaining kind, the raw body is posted to the main handler, and the next
                // poll is scheduled 5000 ms later whatever the body holds.
                val pulsaProses: PulsaProses = (target as RiwayatDetailTask).proses
                val optString6 = response.body?.string() ?: ""
                val errorMessageRunnable =
                    ErrorMessageRunnable(19, this, optString6)
                val handler = pulsaProses.mainHandler
                handler?.post(errorMessageRunnable)
                pulsaProses.mainHandler.postDelayed(pulsaProses.pollTask, 5000)
                return
            }
        }
    }

    /**
     * Volley reply for the forgot-password request. The spinner is hidden and the button
     * re-enabled before parsing, so the form is usable again even when the reply is malformed.
     */
    override fun onResponse(obj: String?) {
        val result = obj as String
        val forgotPasswordActivity = target as ForgotPasswordActivity

        forgotPasswordActivity.progressBar.visibility = View.GONE
        forgotPasswordActivity.submitButton.setEnabled(true)
        try {
            val jSONObject = JSONObject(result)
            // getBoolean and getString throw when a field is missing, so a reply without "status"
            // or "message" shows the parse-error toast.
            val optBoolean = jSONObject.getBoolean("status")
            val optString = jSONObject.getString("message")
            Toast.makeText(forgotPasswordActivity, optString, Toast.LENGTH_LONG).show()
            // The screen closes only when status is true, and the server message is shown in both
            // cases.
            if (optBoolean) {
                forgotPasswordActivity.finish()
            }
        } catch (e: JSONException) {
            Toast.makeText(forgotPasswordActivity, "Error parsing response", Toast.LENGTH_LONG)
                .show()
            e.printStackTrace()
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Translates the installer's numeric result into a readable name for the log. An unlisted code
     * such as 9 logs an empty message at debug level.
     */
    override fun onProfileInstallResult(
        resultCode: Int,
        cause: Any?
    ) {
        var str: String = ""
        when (resultCode) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> {
            }
        }
        // Codes 6, 7 and 8 carry the causing throwable.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            // For codes 6 to 8 the cause is cast to Throwable, so a null or non-Throwable cause
            // fails here.
            Log.e("ProfileInstaller", str, cause as Throwable)
        }
        (this.target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Reflective factory. Kind 21 always throws a ConstructionException built from the stored
     * string and 11. Other kinds call the stored no-argument constructor.
     */
    override fun getInstance(): Any? {
        when (kind) {
            21 -> throw ConstructionException(target as String, 11)
            else -> {
                val constructor = target as Constructor<*>?
                try {
                    // The constructor is asserted non-null, so a handler without one fails with
                    // NullPointerException instead of a wrapped error.
                    return constructor!!.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        ("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) +
                                "' with no args"),
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // InvocationTargetException is unwrapped to its cause, so the RuntimeException
                    // carries the exception the constructor itself threw.
                    throw RuntimeException(
                        ("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) +
                                "' with no args"),
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). " + "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the event-name set of the "fiam" listener from the given names. The old set is
     * cleared only once a listener exists and the list is non-empty, so a null or empty list
     * leaves the old names in place.
     */
    override fun onTriggerEventsUpdated(list: MutableSet<*>?) {
        val dVar = target as AnalyticsConnector
        val concurrentHashMap = dVar.listeners
        if (concurrentHashMap.containsKey("fiam") && concurrentHashMap["fiam"] != null && list != null && !list.isEmpty()) {
            val hashSet = (dVar.listeners["fiam"] as EventNamesListener).eventNames
            hashSet!!.clear()
            // Accepted names are gathered in a separate set and added to the listener's set only
            // at the end. Because it is a set, the 50-name cap counts distinct names.
            val hashSet2 = HashSet<Any?>()
            // At most 50 names are kept; a name must start with a letter and contain only letters, digits or '_'.
            names@ for (element in list) {
                if (hashSet2.size >= 50) {
                    break
                }
                var str = element as String?
                if (str == null || str.isEmpty()) {
                    continue
                }
                var codePointAt = str.codePointAt(0)
                // An underscore first character gets past this first check, but the second check
                // below requires a letter, so such names are still dropped.
                if (!Character.isLetter(codePointAt)) {
                    if (codePointAt != 95) {
                        continue
                    }
                    codePointAt = 95
                }
                val length = str.length
                var i = Character.charCount(codePointAt)
                while (i < length) {
                    val codePointAt2 = str.codePointAt(i)
                    // Any code point that is neither '_' nor a letter or digit skips the whole
                    // name. For example, "my-event" stops at '-', while "purchase_1" passes.
                    if (codePointAt2 != 95 && !Character.isLetterOrDigit(codePointAt2)) {
                        continue@names
                    }
                    i += Character.charCount(codePointAt2)
                }
                if (!str.isEmpty()) {
                    val codePointAt3 = str.codePointAt(0)
                    if (Character.isLetter(codePointAt3)) {
                        val length2 = str.length
                        var charCount = Character.charCount(codePointAt3)
                        while (charCount < length2) {
                            val codePointAt4 = str.codePointAt(charCount)
                            if (codePointAt4 != 95 && !Character.isLetterOrDigit(codePointAt4)) {
                                continue@names
                            }
                            charCount += Character.charCount(codePointAt4)
                        }
                        // A name that EventNames.lookup maps to another name is stored under that
                        // mapped name; unmapped names are stored as given.
                        val g = EventNames.lookup(str, EventNames.names, EventNames.mappedNames)
                        if (g != null) {
                            str = g
                        }
                        hashSet2.add(str)
                    }
                }
            }
            hashSet.addAll(hashSet2)
        }
    }

    /**
     * Wraps the call in a CallCancelCompletableFuture, passes the call a MultiCallbackAdapter of
     * kind 18 tied to that future through `w`, and returns the future.
     */
    override fun h(call: retrofit2.CallInternals): Any {
        val eVar = retrofit2.CallCancelCompletableFuture(call)
        call.w(CompletionCallback(eVar, 18))
        return eVar
    }

    /**
     * Returns the stored target as a reflection Type; the target must hold one.
     */
    override fun d(): Type {
        return target as Type
    }

    /**
     * Only kind 14 gets a custom form: "1" followed by one code per consent type, in enum
     * declaration order. A type with no entry contributes UNSET's code, so the string always has
     * an entry for every type.
     */
    override fun toString(): String {
        val kind = this.kind
        return if (kind != 14) {
            super.toString()
        } else {
            val sb = StringBuilder("1")
            for (e in ConsentType.values()) {
                var consent: ConsentSource?
                consent = (this.target as EnumMap<ConsentType?, ConsentSource?>).get(e)
                if (consent == null) {
                    consent = ConsentSource.UNSET
                }
                sb.append(consent.code)
            }
            sb.toString()
        }
    }

    /**
     * Reads a string from the stored bundle. When neither the given key nor its long form exists,
     * the original key is read and null comes back.
     */
    fun getRawValue(key: String): String? {
        val bundle = this.target as Bundle
        var lookupKey = key
        // Falls back to the long "gcm.notification." form of a "gcm.n." key.
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val longKey: String
            if (!lookupKey.startsWith("gcm.n.")) {
                longKey = lookupKey
            } else {
                // For example, "gcm.n.title" is retried as "gcm.notification.title", but only when
                // the bundle holds that longer key.
                longKey = lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(longKey)) {
                lookupKey = longKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * True for "1" or for "true" in any letter case; a missing value gives false because
     * parseBoolean(null) is false.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getRawValue(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Turns the token task into a RecaptchaCall. A failed task is logged and still yields a call
     * with the fixed "NO_RECAPTCHA" token, so the caller always receives a RecaptchaCall.
     */
    override fun then(task: Task<Any?>): Any? {
        val aVar = this.target as RecaptchaCall?
        if (!task.isSuccessful) {
            val exception = task.exception
            // checkNotNull throws when a failed task has no exception, which also guards the `!!`
            // on the next line.
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message + "\n\n Failing open with a fake token."
            )
            return aVar!!.withToken("NO_RECAPTCHA")
        }
        return aVar!!.withToken(task.result as kotlin.String?)
    }

    /**
     * Returns null for a missing or empty value. For example, "12" gives 12, while "abc" logs a
     * warning that names the key without "gcm.n." and returns null.
     */
    fun getIntParam(key: String): Int? {
        val value =
            getRawValue(key)
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return try {
            Integer.parseInt(value)
        } catch (ignore: NumberFormatException) {
            Log.w(
                "NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int"
            )
            null
        }
    }

    fun getLocalizationKey(str: String): String? {
        return getRawValue(str + "_loc_key")
    }

    /**
     * The literal value wins. Otherwise `str` + "_loc_key" names a string resource, formatted with
     * `str` + "_loc_args" when that array exists. An unknown resource or too few format arguments
     * gives null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, str: String): String? {
        val raw = getRawValue(str)
        if (!TextUtils.isEmpty(raw)) {
            return raw
        }
        val key = getLocalizationKey(str)
        if (TextUtils.isEmpty(key)) {
            return null
        }
        val identifier = resources.getIdentifier(key, "string", packageName)
        // getIdentifier returns 0 when no string resource has that name in the package.
        if (identifier == 0) {
            val concat = "NotificationParams"
            Log.w(
                concat,
                stripNotificationPrefix(str + "_loc_key") + " resource not found: " + str + " Default value will be used."
            )
            return null
        }
        val args = getLocalizationArgs(str)
            ?: return resources.getString(identifier)
        return try {
            resources.getString(identifier, *args)
        } catch (ignore: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams", "Missing format argument for " + stripNotificationPrefix(str)
            .toString() + ": " + Arrays.toString(args) + " Default value will be used.",
                ignore
            )
            null
        }
    }

    /**
     * Parses "gcm.n.event_time" as a long. An absent or empty value gives null, and a non-numeric
     * value logs a warning and gives null.
     */
    fun getEventTime(): Long? {
        val value =
            getRawValue("gcm.n.event_time")
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return try {
            java.lang.Long.parseLong(value)
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(
            "gcm.n.event_time"
            ) + "(" + value + ") into a long"
            )
            null
        }
    }

    /**
     * Expects exactly three elements: a color string followed by two integers. For example,
     * ["#FF0000", 100, 200] gives {parsed red, 100, 200}. Any other length, an unparsable color or
     * the rejected color logs a warning and gives null.
     */
    fun getLightSettings(): IntArray? {
        val jsonArrayParam =
            getJsonArrayParam("gcm.n.light_settings")
                ?: return null
        val array = IntArray(3)
        try {
            if (jsonArrayParam.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for unrecognised strings, which the
            // second catch turns into a null result.
            val parseColor = Color.parseColor(jsonArrayParam.optString(0))
            if (parseColor == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            array[0] = parseColor
            // optInt yields 0 for elements that are not numbers, so those positions are not
            // rejected.
            array[1] = jsonArrayParam.optInt(1)
            array[2] = jsonArrayParam.optInt(2)
            return array
        } catch (ignore: JSONException) {
            val sb = "NotificationParams"
            Log.w(
                sb,
                "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings"
            )
            return null
        } catch (e2: IllegalArgumentException) {
            val sb = "NotificationParams"
            Log.w(
                sb,
                "LightSettings is invalid: " + jsonArrayParam + ". " + e2.message + ". Skipping setting LightSettings"
            )
            return null
        }
    }

    /**
     * Converts each element of `key` + "_loc_args" to a string with optString. The array keeps the
     * JSON order, which becomes the order of the format arguments.
     */
    fun getLocalizationArgs(key: String): Array<kotlin.String?>? {
        val jsonArrayParam =
            getJsonArrayParam(key + "_loc_args")
                ?: return null
        val length = jsonArrayParam.length()
        val strArr = arrayOfNulls<kotlin.String>(length)
        for (i in 0 until length) {
            strArr[i] = jsonArrayParam.optString(i)
        }
        return strArr
    }

    /**
     * Shared parser for the array-valued parameters. An absent or empty value gives null quietly,
     * while malformed JSON logs the key without its "gcm.n." prefix and gives null.
     */
    fun getJsonArrayParam(str: String): JSONArray? {
        val raw = getRawValue(str)
        if (TextUtils.isEmpty(raw)) {
            return null
        }
        try {
            return JSONArray(raw)
        } catch (ignore: JSONException) {
            Log.w(
                "NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(str) + ": " + raw + ", falling back to default"
            )
            return null
        }
    }

    /**
     * Retrofit failure counterpart of the success callback. Kinds 2 and 4 stop their spinner and
     * tell the user, and other kinds resume the coroutine with the throwable.
     */
    override fun onFailure(
        call: retrofit2.Call<Any?>,
        th: Throwable
    ) {
        when (kind) {
            2 -> {
                val newsActivity = target as NewsActivity
                newsActivity.swipeRefresh.setRefreshing(false)
                Toast.makeText(newsActivity, "Gagal memuat berita", Toast.LENGTH_SHORT).show()
                return
            }

            4 -> {
                val obj = this.target as ProfileActivity
                if (obj.swipeRefresh != null) {
                    obj.swipeRefresh.setRefreshing(false)
                }
                obj.showToast(
                    "Error: " + th.message
                )
                Log.e("ProfileActivity", "Error fetching profile", th)
                return
            }

            else -> {
                (this.target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.failure(th))
                return
            }
        }
    }

    /**
     * Needs at least two entries. For example, [0, 500, 200] gives {0, 500, 200}, while [300] or
     * [] logs a warning and gives null; non-numeric entries become 0 through optLong.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArrayParam =
            getJsonArrayParam("gcm.n.vibrate_timings")
                ?: return null
        try {
            if (jsonArrayParam.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArrayParam.length()
            val jArr = LongArray(length)
            for (i in 0 until length) {
                jArr[i] = jsonArrayParam.optLong(i)
            }
            return jArr
        } catch (ignore: JSONException) {
            val sb = "NotificationParams"
            Log.w(
                sb,
                "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings."
            )
            return null
        } catch (e2: NumberFormatException) {
            val sb = "NotificationParams"
            Log.w(
                sb,
                "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings."
            )
            return null
        }
    }

    /**
     * Picks a log channel from the level and flags, then logs the arguments. Level 1 gives
     * verbose, 2 an error channel, 4 info, 5 a warn channel, and every other level, including 3,
     * gives debug.
     */
    override fun zza(
        level: Int,
        tag: String?,
        args: List<Any?>,
        showMessageIfDebug: Boolean,
        showExceptionIfDebug: Boolean
    ) {
        val wVar = target as MeasurementService
        var tVar: LogChannel
        tVar =
                when (level - 1) {
                    0 -> {
                        val t0Var = (wVar.owner as Measurement).logger
                        // Every branch checks that the logger is initialized before any channel is
                        // read from it.
                        Measurement.checkInitialized(t0Var)
                        t0Var.verbose
                    }
                    1 -> {
                        val t0Var2 = (wVar.owner as Measurement).logger
                        Measurement.checkInitialized(t0Var2)
                        // For error and warn, showMessageIfDebug selects the service channel.
                        // Otherwise a false showExceptionIfDebug selects the plain channel, and a
                        // true one selects the not-monitored channel.
                        if (showMessageIfDebug)
                            t0Var2.errorService
                        else if (!showExceptionIfDebug)
                            t0Var2.error
                        else
                            t0Var2.errorNotMonitored
                    }
                    3 -> {
                        val t0Var4 = (wVar.owner as Measurement).logger
                        Measurement.checkInitialized(t0Var4)
                        t0Var4.info
                    }
                    4 -> {
                        val t0Var5 = (wVar.owner as Measurement).logger
                        Measurement.checkInitialized(t0Var5)
                        if (showMessageIfDebug)
                            t0Var5.warnService
                        else if (!showExceptionIfDebug)
                            t0Var5.warn
                        else
                            t0Var5.warnNotMonitored
                    }
                    else -> {
                        val t0Var3 = (wVar.owner as Measurement).logger
                        Measurement.checkInitialized(t0Var3)
                        t0Var3.debug
                    }
                }
        // One to three arguments are passed along. With none, or with more than three, only the
        // tag is logged and the arguments are dropped.
        when (args.size) {
            1 -> tVar.logArg(args[0], tag)
            2 -> tVar.logArgs(tag, args[0], args[1])
            3 -> tVar.logArgs(tag, args[0], args[1], args[2])
            else -> tVar.log(tag)
        }
    }

    companion object {
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                    "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(str: String): String {
            // 6 is the length of "gcm.n.", so "gcm.n.icon" becomes "icon", while long-form keys
            // such as "gcm.notification.icon" are returned unchanged.
            return if (str.startsWith("gcm.n.")) str.substring(6) else str
        }
    }
}
