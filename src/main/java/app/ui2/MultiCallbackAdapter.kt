/*
 * Routes callbacks from several libraries through one class: OkHttp and Retrofit responses, a Play
 * services remote call and failure listener, byte-stream reading, list diffing, recycler position
 * bookkeeping and object creation. A single target is cast to whatever type the invoked method
 * needs. The integer kind picks the branch only in the two onResponse overloads, the two
 * onFailure(call, …) overloads and toString; every other method ignores kind and simply assumes
 * its target type. Callers must pair each target with the matching kind and call only the methods
 * for that pairing, or the cast fails with ClassCastException. Network results are handed to an
 * activity's UI thread or a Handler, or complete a CompletableFuture or a coroutine Continuation.
 */
package app.ui2

import com.v38s.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import recycler.RecyclerViewInternals as RecyclerView
import app.ui.tasks.ActionRunnable as ErrorTask
import app.scheduling.ActionRunnable as ResponseTask
import app.ui2.UiTask as PayloadRunnable
import app.ui2.MainThreadTask as UiRunnable
import app.ui2.RiwayatErrorRunnable as CallbackRunnable
import app.ui2.PengungkapanClickListener as ClickHandler
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.v38s.ConvertActivity
import com.v38s.GameProses
import com.v38s.MyRepActivity
import com.v38s.PengungkapanActivity
import com.v38s.PlnProsesActivity
import com.v38s.PulsaProses
import com.v38s.RiwayatActivity
import com.v38s.models.ChatMessage
import com.v38s.models.DataItem
import com.v38s.models.Pengungkapan
import com.v38s.models.PengungkapanResponse
import core.DiffSnapshot
import core.EventInterceptor
import core.EventLogger
import core.NetworkCallback
import core.NetworkHandler
import core.RefreshTask
import credentials.RequestOptions
import errors.NetworkException
import http.HeaderListBuilder
import imageheader.ByteReader
import imageheader.EndOfStreamException
import instances.Allocator
import instances.ObjectFactory
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import pager.PageChangeListener
import passkey.PasskeyClient
import passkey.TaskCallback
import recycler.ItemHolder
import recycler.ItemLayoutParams
import recycler.UpdateCommand
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation
import tokens.TokenRefresher

/**
 * Shared callback object; [kind] selects which of the implemented callbacks
 * this instance serves and how [target] is interpreted.
 */
class MultiCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    Callback, retrofit2.Callback<Any?>, ByteReader, PageChangeListener, RemoteCall<zzp, Any?>,
    NetworkCallback, EventInterceptor, OnFailureListener, ObjectFactory {

    /**
     * Keeps only the options as target, with kind 9, which accept later casts back to
     * RequestOptions; the client argument is not stored.
     */
    constructor(client: PasskeyClient, options: RequestOptions) : this(options, 9)

    /**
     * Copies the builder's names and values into a String array of the same length and tags it
     * kind 13, the shape toString formats as header lines.
     */
    constructor(builder: HeaderListBuilder) : this(
        builder.namesAndValues.let { it.toArray(arrayOfNulls<String>(it.size)) },
        13
    )

    /**
     * TextUtils.isEmpty is true for null or zero length, so only calls without an appId are
     * logged; any non-empty appId throws before anything is logged. Logged events use origin
     * "auto", name "_err", the given params and the current wall-clock time.
     */
    override fun onEvent(appId: String?, name: String?, params: Bundle?) {
        val logger = target as EventLogger
        if (!TextUtils.isEmpty(appId)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Wraps the task source in a TaskCallback so the service can complete it, then hands it and
     * the stored RequestOptions to the client's service, which must be a zzs or the cast throws.
     */
    override fun accept(client: zzp, source: TaskCompletionSource<Any?>) {
        val callback = TaskCallback(source)
        (client.service as zzs).zzc(callback, target as RequestOptions)
    }

    /**
     * Pure pass-through: every argument goes unchanged to the NetworkHandler held as target.
     */
    override fun onNetworkResult(
        appId: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (target as NetworkHandler).handleNetworkResult(appId, status, error, body, headers)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrolled(position: Int, offset: Float) {}

    /**
     * Content equality needs text, senderId and timestamp all equal, so two messages with the same
     * text and sender but different timestamps give false. Two nulls count as equal, while exactly
     * one null throws AssertionError. oldList may be any List, but newList must be an ArrayList.
     */
    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val snapshot = target as DiffSnapshot
        val oldItem = (snapshot.oldList as List<*>)[oldPosition]
        val newItem = (snapshot.newList as ArrayList<*>)[newPosition]
        if (oldItem != null && newItem != null) {
            val oldMessage = oldItem as ChatMessage
            val newMessage = newItem as ChatMessage
            if (!oldMessage.text.equals(newMessage.text) || !oldMessage.senderId.equals(newMessage.senderId)
                || !oldMessage.timestamp.equals(newMessage.timestamp)
            ) {
                return false
            }
        } else if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    /**
     * Loops because one read may return fewer bytes than asked, and fills the buffer from index 0
     * until length bytes arrive or the stream ends. Example: length 10 with 4 bytes left gives a
     * first read of 4 and a second of -1, so it returns 4. It throws only when end of stream is
     * hit before any byte was read.
     */
    override fun readBytes(buffer: ByteArray, length: Int): Int {
        val stream = target as InputStream
        var offset = 0
        var read = 0
        while (offset < length) {
            read = stream.read(buffer, offset, length - offset)
            if (read == -1) {
                break
            }
            offset += read
        }
        // When length is 0 the loop never runs and read stays 0, so an empty request returns 0
        // instead of throwing.
        if (offset == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return offset
    }

    /**
     * Identity rather than content: when both messages carry a messageId the ids decide, and if
     * either lacks one the timestamps decide. Two nulls are the same item; one null and one
     * non-null give false here, whereas areContentsTheSame throws for that pair.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val snapshot = target as DiffSnapshot
        val oldItem = (snapshot.oldList as List<*>)[oldPosition]
        val newItem = (snapshot.newList as ArrayList<*>)[newPosition]
        if (oldItem != null && newItem != null) {
            val oldMessage = oldItem as ChatMessage
            val newMessage = newItem as ChatMessage
            if (oldMessage.messageId != null && newMessage.messageId != null) {
                return oldMessage.messageId.equals(newMessage.messageId)
            }
            return oldMessage.timestamp.equals(newMessage.timestamp)
        }
        return oldItem == null && newItem == null
    }

    /**
     * InputStream.read already yields 0..255, so the value fits a Short unchanged; only the
     * end-of-stream result -1 becomes EndOfStreamException.
     */
    override fun readUnsignedByte(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    override fun readUnsignedShort(): Int {
        // Big-endian, with the first byte as the high 8 bits, and Kotlin evaluates the left read
        // first. Example: bytes 0x01 then 0x02 give 0x0102 = 258.
        return readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()
    }

    fun dispatchUpdate(op: UpdateCommand) {
        val recyclerView = target as RecyclerView
        // 1 = add, 2 = remove, 4 = update, 8 = move
        when (op.cmd) {
            1 -> recyclerView.o.h0(op.positionStart, op.itemCount)
            2 -> recyclerView.o.k0(op.positionStart, op.itemCount)
            4 -> recyclerView.o.m0(recyclerView, op.positionStart, op.itemCount)
            8 -> recyclerView.o.j0(op.positionStart, op.itemCount)
        }
    }

    /**
     * Returns the first non-removed holder at this position whose itemView is not in hiddenViews.
     * A hidden match is only remembered, and later matches overwrite it; the check after the loop
     * discards a hidden one, so the result is either a visible match or null.
     */
    fun findViewHolder(position: Int): ItemHolder? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.e.getChildCount()
        var found: ItemHolder? = null
        for (index in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.J(recyclerView.e.getChildAt(index))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                val children = recyclerView.e
                val itemView: View = holder.itemView
                if (!(children.hiddenViews as ArrayList<*>).contains(itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found != null) {
            val children = recyclerView.e
            val itemView: View = found.itemView
            if (!(children.hiddenViews as ArrayList<*>).contains(itemView)) {
                return found
            }
        }
        return null
    }

    override fun onResponse(call: Call<Any?>, response: retrofit2.Response<Any?>) {
        // Kind 2 drives PengungkapanActivity, kind 18 completes a CompletableFuture, and every
        // other kind resumes a coroutine Continuation.
        when (kind) {
            2 -> {
                val activity = target as PengungkapanActivity
                // Only a successful response with a non-null body reaches the screen setup; a
                // non-2xx response or a null body falls through to the toast and finish below.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val disclosures: List<Pengungkapan>? = (body as PengungkapanResponse).pengungkapan
                        if (disclosures != null && disclosures.isNotEmpty()) {
                            // The first disclosure for the current user's id with pengungkapanId 1
                            // and status "ya" in any letter case opens ConvertActivity in a fresh
                            // task and finishes this screen, so the list is never shown.
                            for (item: Pengungkapan in disclosures) {
                                if (item.userId == activity.currentUser.id
                                    && item.pengungkapanId == 1
                                    && "ya".equals(item.status, ignoreCase = true)
                                ) {
                                    val intent = Intent(activity, ConvertActivity::class.java)
                                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                                    intent.flags = 268468224
                                    activity.startActivity(intent)
                                    activity.finish()
                                    return
                                }
                            }
                        }
                        // Reached when no entry matched, including a null or empty list. The
                        // layout is inflated only now, after the response, and each view is stored
                        // in the activity's fields before the adapter and listeners use them. The
                        // !! throws if pengungkapan_recycler is absent from the layout.
                        activity.setContentView(R.layout.activity_pengungkapan)
                        val recyclerView = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pengungkapan_recycler)!!
                        activity.recyclerView = recyclerView
                        recyclerView.layoutManager = LinearLayoutManager(activity)
                        activity.checkBox = activity.findViewById<CheckBox>(R.id.pengungkapan_agree_checkbox)
                        activity.confirmButton = activity.findViewById<Button>(R.id.pengungkapan_decline_button)
                        activity.cancelButton = activity.findViewById<Button>(R.id.pengungkapan_agree_button)
                        // disclosures may still be null here and is passed to ContentAdapter, kind
                        // 7, as it is.
                        val adapter = ContentAdapter(activity, disclosures, 7)
                        activity.recyclerView.adapter = adapter
                        activity.confirmButton.setOnClickListener(ClickHandler(activity, 0))
                        activity.cancelButton.setOnClickListener(ClickHandler(activity, 1))
                        return
                    }
                }
                Toast.makeText(activity, "Gagal cek status", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            18 -> {
                val future = target as CompletableFuture<Any?>
                // A non-2xx response fails the future with an HttpException carrying the response;
                // a successful null body completes it normally with null.
                if (response.isSuccessful) {
                    future.complete(response.body())
                } else {
                    future.completeExceptionally(HttpException(response))
                }
            }
            else -> {
                val continuation = target as Continuation<Any?>
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful null body is turned into an error. The calling method is taken
                    // from the request's Invocation tag to build a message such as "Response from
                    // com.x.Api.getUser was null…". If the tag is missing, the
                    // KotlinNullPointerException is thrown from this callback instead of resuming
                    // the continuation.
                    if (body == null) {
                        val invocation = call.request().tag(Invocation::class.java)
                            ?: throw KotlinNullPointerException()
                        val method: Method = invocation.method()
                        val declaringClass = method.declaringClass
                        val message = "Response from " + declaringClass.name + "." + method.name +
                            " was null but response body type was declared as non-null"
                        continuation.resumeWithException(KotlinNullPointerException(message))
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }
        }
    }

    /**
     * Allocates an instance of the Class held as target through Allocator. Any Exception is
     * wrapped in a RuntimeException that names the type and keeps the original as its cause.
     */
    override fun create(): Any {
        val type = target as Class<*>
        try {
            return Allocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * Only asserts that neither item is null; it returns nothing and builds no payload.
     */
    fun checkChangePayload(oldPosition: Int, newPosition: Int) {
        val snapshot = target as DiffSnapshot
        val oldItem = (snapshot.oldList as List<*>)[oldPosition]
        val newItem = (snapshot.newList as ArrayList<*>)[newPosition]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
    }

    override fun onFailure(e: Exception) {
        // Only NetworkException triggers a rescheduled refresh; any other exception is ignored.
        if (e is NetworkException) {
            val logger = TokenRefresher.LOGGER
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as RefreshTask).refresher as TokenRefresher
            // Example: 30 becomes 60, 480 becomes 960, 960 stays 960, and a value off that ladder
            // such as 45 resets to 30. toInt drops the upper bits of the Long before comparing.
            val delay = refresher.retryDelaySeconds.toInt()
            // Double the retry delay up to 960 seconds, otherwise start again at 30 seconds.
            refresher.retryDelaySeconds =
                if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                    if (delay != 960) 30L else 960L
                } else {
                    2L * refresher.retryDelaySeconds
                }
            val currentTimeMillis = System.currentTimeMillis()
            // The next refresh time is absolute wall-clock milliseconds: with a 60-second delay at
            // time T it is T + 60000. The same delay in milliseconds posts refreshRunnable on the
            // refresher's handler.
            refresher.nextRefreshTimeMillis = refresher.retryDelaySeconds * 1000L + currentTimeMillis
            logger.log("Scheduling refresh for " + refresher.nextRefreshTimeMillis)
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.retryDelaySeconds * 1000L)
        }
    }

    override fun onResponse(call: okhttp3.Call, response: Response) {
        // For enqueued calls OkHttp delivers this on a background thread, so each branch hands its
        // result to the UI thread or a Handler. Kind 0 serves GameProses, 1 MyRepActivity, 3
        // PlnProsesActivity and 4 a weakly held PulsaProses; any other kind serves
        // RiwayatActivity.
        when (kind) {
            0 -> {
                // A missing body becomes an empty string. The body is read and trimmed here,
                // before posting, because string() does blocking I/O and consumes the body.
                val text = response.body?.string()?.trim() ?: ""
                (target as GameProses).runOnUiThread(ResponseTask(this, response, text, 6))
            }
            1 -> {
                val activity: Activity = target as MyRepActivity
                // Reading the body can throw, and that exception is posted as PayloadRunnable kind
                // 2. A null body posts UiRunnable kind 2, and body text posts PayloadRunnable kind
                // 1.
                try {
                    val body = response.body
                    if (body == null) {
                        activity.runOnUiThread(UiRunnable(this, 2))
                    } else {
                        val text = body.string()
                        activity.runOnUiThread(PayloadRunnable(1, this, text))
                    }
                } catch (e: Exception) {
                    activity.runOnUiThread(PayloadRunnable(2, this, e))
                }
            }
            3 -> {
                val body: ResponseBody? = response.body
                // For kind 3 a null body is dropped: nothing is posted to the activity.
                if (body != null) {
                    val text = body.string()
                    Log.e("PlnProses", "Response: $text")
                    (target as PlnProsesActivity).runOnUiThread(PayloadRunnable(12, this, text))
                }
            }
            4 -> {
                // The WeakReference lets PulsaProses be collected while the call is in flight; if
                // it is gone, or its mainHandler is null, the result is discarded.
                val proses = (target as WeakReference<*>).get() as PulsaProses?
                if (proses != null) {
                    val text = response.body?.string()?.trim() ?: ""
                    val task = ResponseTask(proses, response, text, 7)
                    val handler: Handler? = proses.mainHandler
                    handler?.post(task)
                }
            }
            else -> {
                val activity: Activity = target as RiwayatActivity
                val body = response.body?.string()
                // A null or empty body posts CallbackRunnable kind 1. Otherwise the JSON is
                // parsed, and any parse error is logged and posts UiRunnable kind 6 on the
                // activity.
                if (body != null && body.isNotEmpty()) {
                    try {
                        val json = JSONObject(body)
                        val success = json.optBoolean("success", false)
                        val list = ArrayList<DataItem>()
                        // When success is false or missing, the server's message is posted, or the
                        // fixed fallback text if there is none. When success is true but the data
                        // array is missing, an empty list is still posted.
                        if (success) {
                            val arr: JSONArray? = json.optJSONArray("data")
                            if (arr != null) {
                                for (i in 0 until arr.length()) {
                                    // Entries that are not objects are skipped, and each missing
                                    // field falls back to an empty string or 0.0, so a partial
                                    // record still yields a DataItem.
                                    val obj: JSONObject? = arr.optJSONObject(i)
                                    if (obj != null) {
                                        list.add(
                                            DataItem(
                                                obj.optString("jenis_transaksi", ""),
                                                obj.optString("kode_transaksi", ""),
                                                obj.optDouble("jumlah", 0.0),
                                                obj.optString("status", ""),
                                                obj.optString("type_class", ""),
                                                obj.optString("tanggal", ""),
                                                obj.optDouble("diskon", 0.0),
                                                obj.optDouble("ppn", 0.0),
                                                obj.optString("sn", "")
                                            )
                                        )
                                    }
                                }
                            }
                            activity.runOnUiThread(PayloadRunnable(23, activity, list))
                        } else {
                            val msg = json.optString("message", "Gagal memuat data riwayat")
                            activity.runOnUiThread(PayloadRunnable(24, activity, msg))
                        }
                    } catch (e: Exception) {
                        Log.e("RiwayatActivity", "Parse JSON error", e)
                        activity.runOnUiThread(UiRunnable(activity, 6))
                    }
                } else {
                    activity.runOnUiThread(CallbackRunnable(this, 1))
                }
            }
        }
    }

    /**
     * Marks holders whose position lies in the half-open range [positionStart, positionStart +
     * itemCount) as updated. Example: start 3 with count 2 covers positions 3 and 4 but not 5.
     */
    fun markViewHoldersUpdated(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.e.getChildCount()
        val positionEnd = itemCount + positionStart
        for (index in 0 until childCount) {
            val view: View = recyclerView.e.getChildAt(index)
            val holder: ItemHolder? = RecyclerView.J(view)
            // Holders for which shouldIgnore is true keep their flags and layout params untouched.
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    // update flag and full adapter update flag
                    holder.addFlags(2)
                    holder.addFlags(1024)
                    (view.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val recycler = recyclerView.b
        val cachedViews = recycler.cachedViews
        // Walks cachedViews backward so that, if recycleCachedViewAt removes the entry at index,
        // the indexes still to be visited stay valid.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }
        recyclerView.m0 = true
    }

    /**
     * Mirrors the kinds of the Retrofit onResponse. Kind 2 logs the message, shows it in a toast
     * and closes the activity; kind 18 fails the future; every other kind resumes the continuation
     * with the throwable.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            2 -> {
                Log.e("API_ERROR", t.message.toString())
                val activity: Activity = target as PengungkapanActivity
                Toast.makeText(activity, "Error: " + t.message, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            18 -> {
                (target as CompletableFuture<Any?>).completeExceptionally(t)
            }
            else -> {
                (target as Continuation<Any?>).resumeWithException(t)
            }
        }
    }

    /**
     * After an insert, shifts every holder at or after positionStart by itemCount, both among the
     * indexed views and in cachedViews. Example: inserting 2 at position 5 moves holders at 5 and
     * 7 to 7 and 9, while 4 stays.
     */
    fun offsetPositionsForAdd(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.e.getChildCount()
        for (index in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.J(recyclerView.e.getChildAt(index))
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
                recyclerView.i0.f = true
            }
        }
        val cachedViews = recyclerView.b.cachedViews
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder = cachedViews[index] as ItemHolder?
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.l0 = true
    }

    /**
     * The holder at from jumps by to - from, and every other holder in [min, max] shifts one step
     * toward the vacated slot. Example: from 2 to 5 moves 2 to 5 and 3, 4, 5 to 2, 3, 4; from 5 to
     * 2 moves 5 to 2 and 2, 3, 4 to 3, 4, 5. When from equals to, the range is that single
     * position and its offset is 0.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.e.getChildCount()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            end = from
            start = to
            inBetweenOffset = 1
        }
        for (index in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.J(recyclerView.e.getChildAt(index))
            if (holder != null) {
                val position = holder.position
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.i0.f = true
                }
            }
        }
        // Cached holders get the same range and offsets, recomputed from from and to.
        val cachedViews = recyclerView.b.cachedViews
        val cacheStart: Int
        val cacheEnd: Int
        val cacheOffset: Int
        if (from < to) {
            cacheStart = from
            cacheEnd = to
            cacheOffset = -1
        } else {
            cacheEnd = from
            cacheStart = to
            cacheOffset = 1
        }
        val size = cachedViews.size
        for (index in 0 until size) {
            val holder = cachedViews[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= cacheStart && position <= cacheEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cacheOffset, false)
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.l0 = true
    }

    /**
     * Returns how many bytes were actually skipped, and a negative total returns 0 without
     * touching the stream. InputStream.skip may return 0 before the end, so one read() separates
     * end of stream (stop) from a stall (count that byte as skipped). Example: total 10 with 3
     * bytes left returns 3.
     */
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    override fun toString(): String {
        return when (kind) {
            13 -> {
                // Alternating header names and values, one "name: value" line per pair.
                val builder = StringBuilder()
                // An odd trailing entry is not printed, since pairs is size / 2, and a null entry
                // appends as "null". Example: ["A","1","B","2"] yields "A: 1\nB: 2\n".
                val namesAndValues = target as Array<String?>
                val pairs = namesAndValues.size / 2
                for (index in 0 until pairs) {
                    val nameIndex = index * 2
                    builder.append(namesAndValues.getOrNull(nameIndex))
                    builder.append(": ")
                    builder.append(namesAndValues.getOrNull(nameIndex + 1))
                    builder.append("\n")
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        // Each kind posts the IOException to the screen its onResponse branch serves. Kind 4 again
        // drops it if the weak reference is cleared or mainHandler is null, and the default branch
        // also logs it before posting CallbackRunnable kind 0.
        when (kind) {
            0 -> (target as GameProses).runOnUiThread(ErrorTask(24, this, e))
            1 -> (target as MyRepActivity).runOnUiThread(PayloadRunnable(0, this, e))
            3 -> (target as PlnProsesActivity).runOnUiThread(PayloadRunnable(11, this, e))
            4 -> {
                val proses = (target as WeakReference<*>).get() as PulsaProses?
                if (proses != null) {
                    val task = PayloadRunnable(e, proses)
                    val handler: Handler? = proses.mainHandler
                    handler?.post(task)
                }
            }
            else -> {
                Log.e("RiwayatActivity", "API Failure", e)
                (target as RiwayatActivity).runOnUiThread(CallbackRunnable(this, 0))
            }
        }
    }
}
