/*
 * Serves many unrelated callback roles from one class: each constructor stores a kind code and a
 * target, and every interface method casts target to the type its role needs, so a method only
 * works on a holder whose target has that type. For the OkHttp and Retrofit callbacks, kind picks
 * the receiving activity; OkHttp results are posted to that activity's UI thread, while Retrofit
 * results are handled inside the callback itself. Other roles wrap a big-endian ByteBuffer reader,
 * view-model initializers, a GIF reader pool, a suspend block, an HTTP stream, an adapter, layout
 * and menu views, and a swipe-dismiss behavior.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import menus.ActionMenuViewInternals as ActionMenuView
import menus.ToolbarInternals as Toolbar
import recycler.RecyclerViewInternals as RecyclerView

import viewactions.SwipeDismissInternals as SwipeDismissBehavior
import com.v38s.DashboardActivity
import com.v38s.DibatalkanActivity
import com.v38s.GameActivity
import com.v38s.MyRepActivity
import com.v38s.PendingActivity
import com.v38s.PlnPrabayarActivity
import com.v38s.PulsaActivity
import com.v38s.RegisterActivity
import com.v38s.api.LoginResponse
import com.v38s.api.RegisterResponse

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext

import okhttp3.Callback
import okhttp3.Response

import actionbar.ToolbarActionBarHost
import deferred.DeferredValue
import encoding.TextEncoding
import gif.GifHeaderReader
import imageheader.ByteReader
import imageheader.EndOfDataException
import measurement.EventSink
import measurement.MeasurementRuntime
import measurement.MeasurementService
import menuadapters.MenuClickAdapter
import menus.DispatchTask
import menus.MenuCallback
import menus.MenuEntry
import menus.MenuTree
import menus.NestedMenuPopup
import menus.ShownMenuInfo
import recycling.ChildBoundsCallback
import recycling.ItemLayoutParams
import androidx.recyclerview.widget.ListUpdateCallback as RangeUpdateCallback
import rpc.CallHeaders
import streams.ValueSink
import streams.ValueSource
import streamsafety.ContextCheckedSink
import app.ui.tasks.ActionRunnable as IndexedTask
import app.ui2.MainThreadTask as HolderTask
import app.ui2.ActionHandler2 as DeferredListener
import tracing.TraceMarks
import transport.HttpClientStream
import transport.HttpStreamState
import util.HexUtils
import viewactions.ViewAction
import viewmodels.CreationData
import viewmodels.ModelInitializer
import viewsupport.ViewCompatCache
import widgets.MenuHoverListener

import retrofit2.Call

class MultiTypeHolder : Callback, 
    retrofit2.Callback<Any?>,
    ByteReader, 
    MenuHoverListener, 
    MenuCallback, 
    androidx.lifecycle.ViewModelFactoryInternals, 
    EventSink, 
    ValueSource, 
    RangeUpdateCallback, 
    ChildBoundsCallback, 
    ViewAction {
        /**
         * Role code. For OkHttp callbacks 0, 1, 3 and any other value pick different activities,
         * and for Retrofit callbacks 2 versus any other value. The dedicated constructors set 6,
         * 9, 15 and 17.
         */
        @JvmField
        val kind: Int
        /**
         * Object the current role works on; its expected type depends entirely on which method is
         * called, and it is never reassigned after construction.
         */
        @JvmField
        val target: Any?

        constructor(target: Any?, kind: Int) {
            // Generic constructor for the network callback roles; the caller must pair kind with a
            // target of the matching activity type, or the callbacks fail when casting.
            this.kind = kind
            this.target = target
        }

        /**
         * OkHttp delivers this on a background thread, so the exception is wrapped in a task and
         * run on the owning activity's UI thread; each kind uses its own task class and code.
         */
        override fun onFailure(call: okhttp3.Call, e: IOException) {
            when (kind) {
                0 -> {
                    val activity = target as GameActivity
                    activity.runOnUiThread(IndexedTask(21, this, e))
                }
                1 -> {
                    val activity = target as MyRepActivity
                    activity.runOnUiThread(IndexedTask(26, this, e))
                }
                3 -> {
                    val activity = target as PlnPrabayarActivity
                    activity.runOnUiThread(UiTask(10, this, e))
                }
                else -> {
                    // Any kind other than 0, 1 or 3 lands here and expects a PulsaActivity target.
                    val activity = target as PulsaActivity
                    activity.runOnUiThread(UiTask(15, this, e))
                }
            }
        }

        /**
         * string() reads the whole body and closes it, so it runs here off the UI thread and only
         * the resulting text is handed to the activity.
         */
        override fun onResponse(call: okhttp3.Call, response: Response) {
            when (kind) {
                0 -> {
                    // For kinds 0, 3 and the default branch a null body drops the response without
                    // any UI call; only kind 1 still notifies its activity.
                    if (response.body != null) {
                        val body = response.body!!.string()
                        val activity = target as GameActivity
                        activity.runOnUiThread(IndexedTask(22, this, body))
                    }
                }
                1 -> {
                    val activity: Activity = target as MyRepActivity
                    if (response.body == null) {
                        // A null body still posts a task, using HolderTask with code 0 instead of
                        // the body-carrying IndexedTask.
                        activity.runOnUiThread(HolderTask(this, 0))
                    } else {
                        val body = response.body!!.string()
                        activity.runOnUiThread(IndexedTask(27, this, body))
                    }
                }
                3 -> {
                    if (response.body != null) {
                        val body = response.body!!.string()
                        val activity = target as PlnPrabayarActivity
                        activity.runOnUiThread(UiTask(9, this, body))
                    }
                }
                else -> {
                    if (response.body != null) {
                        val body = response.body!!.string()
                        val activity = target as PulsaActivity
                        activity.runOnUiThread(UiTask(16, this, body))
                    }
                }
            }
        }

        /**
         * Finds the initializer whose modelClass is exactly the requested class, so a subclass or
         * interface never matches. Because every entry is checked, the last matching one wins when
         * several share a class. E.g. with initializers for A and B, asking for B builds only B's
         * model, and asking for C throws an IllegalArgumentException naming C.
         */
        override fun r(modelClass: Class<*>, extras: CreationData): androidx.lifecycle.ViewModelInternals {
            @Suppress("UNCHECKED_CAST")
            val initializers = target as Array<ModelInitializer>
            var viewModel: androidx.lifecycle.ViewModelInternals? = null
            
            // The loop does not break, and a match is made by class equality only. The matching
            // initializer builds the model from the extras. The method throws if none matches.
            for (initializer in initializers) {
                if (initializer.modelClass == modelClass) {
                    viewModel = initializer.initializer.invoke(extras)
                }
            }
            if (viewModel != null) return viewModel
            
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        /**
         * Kind 9 marks the view-model factory role; the array is kept by reference, so later
         * changes to its elements are seen by r.
         */
        constructor(initializers: Array<ModelInitializer>) {
            this.kind = 9
            this.target = initializers
        }

        /**
         * Copies from the buffer's current position into the start of dst and returns -1 rather
         * than 0 once the buffer is exhausted, as an InputStream would at end of stream. E.g. with
         * 3 bytes left and maxLength 10, it copies 3 and returns 3, and the next call returns -1.
         * dst must hold at least the copied count.
         */
        override fun readBytes(dst: ByteArray, maxLength: Int): Int {
            val buffer = target as ByteBuffer
            val bytesRead = Math.min(maxLength, buffer.remaining())
            if (bytesRead == 0) return -1
            buffer.get(dst, 0, bytesRead)
            return bytesRead
        }

        /**
         * Masking with 255 turns bytes 0x80 to 0xFF into 128 to 255 instead of negatives; e.g. a
         * stored -1 yields 255. Reading past the end throws EndOfDataException rather than
         * returning -1.
         */
        override fun readUnsignedByte(): Short {
            val buffer = target as ByteBuffer
            if (buffer.remaining() < 1) throw EndOfDataException()
            return (buffer.get().toInt() and 255).toShort()
        }

        // Big-endian: high byte first
        override fun readUnsignedShort(): Int {
            // The left operand is read first, so bytes 0x12 then 0x34 give 0x1234 (4660). With
            // only one byte left, that byte is consumed before the second read throws.
            return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
        }

        /**
         * Clamps to the bytes remaining and moves the position directly, returning the count
         * actually skipped; e.g. 5 left and count 8 skips 5 and returns 5. The cast to Buffer
         * binds to Buffer.position(int), not the ByteBuffer override that newer JDKs declare,
         * which older runtimes lack.
         */
        override fun skip(count: Long): Long {
            val buffer = target as ByteBuffer
            val skipped = Math.min(buffer.remaining().toLong(), count).toInt()
            (buffer as Buffer).position(buffer.position() + skipped)
            return skipped.toLong()
        }

        /**
         * Kind 6 marks the byte-reader role. The order is set on the caller's own buffer, so it
         * also governs any multi-byte reads the caller makes on it.
         */
        constructor(buffer: ByteBuffer) {
            this.kind = 6
            this.target = buffer
            buffer.order(ByteOrder.BIG_ENDIAN)
        }

        /**
         * Offers the item first to each registered provider on the toolbar, stopping at the first
         * that consumes it. Only if none does is it passed to the window callback of the menu
         * host's owner.
         */
        override fun onMenuItemSelected(menu: MenuTree, item: MenuItem): Boolean {
            val listener = (target as ActionMenuView).C
            // Without the C listener there is no toolbar to consult, so the item is reported as
            // not handled.
            if (listener == null) return false
            
            val toolbar = (listener as ToolbarMenuRelay).toolbar as Toolbar
            
            // CopyOnWriteArrayList iterates over a snapshot, so providers added or removed while
            // an item is dispatched do not disturb this loop.
            for (provider in toolbar.I.b as CopyOnWriteArrayList<*>) {
                if ((provider as androidx.fragment.app.MenuProviderEntry).a.o(item)) return true
            }
            
            // A null K means neither a provider nor the host handled the item, so false is
            // returned.
            val menuHost = toolbar.K
            return if (menuHost != null) {
                ((menuHost as MenuClickAdapter).owner as ToolbarActionBarHost).windowCallback.onMenuItemSelected(0, item)
            } else {
                false
            }
        }

        /**
         * Kind 11 gets an atomic counter as target; every other kind gets an empty ArrayDeque,
         * which is the pool recycle() appends to.
         */
        constructor(kind: Int) {
            this.kind = kind
            when (kind) {
                11 -> this.target = AtomicLong()
                else -> {
                    val hexChars = HexUtils.hexChars
                    this.target = ArrayDeque<Any?>(0)
                }
            }
        }

        /**
         * Clears the reader's raw data and header so the pooled instance keeps no reference to the
         * previous image, then appends it to the deque. ArrayDeque is not thread-safe, so this
         * holder's monitor guards the offer, and any other access to the deque needs the same
         * lock.
         */
        @Synchronized
        fun recycle(parser: GifHeaderReader) {
            parser.rawData = null
            parser.header = null
            @Suppress("UNCHECKED_CAST")
            (target as ArrayDeque<GifHeaderReader>).offer(parser)
        }

        /**
         * When getChildAt returns null, only the o call and clearAnimation are skipped;
         * removeViewAt still runs for the index.
         */
        fun removeChildAt(index: Int) {
            val recyclerView = target as RecyclerView
            val view = recyclerView.getChildAt(index)
            if (view != null) {
                recyclerView.o(view)
                view.clearAnimation()
            }
            recyclerView.removeViewAt(index)
        }

        /**
         * A null or empty origin stops the event here: a warning naming the event is logged when a
         * runtime exists, otherwise it is dropped silently. Valid events are not logged during
         * this call but posted to the service scheduler as a DispatchTask with code 13.
         */
        override fun logEvent(origin: String?, name: String?, params: Bundle?) {
            val service = target as MeasurementService
            if (TextUtils.isEmpty(origin)) {
                val runtime = service.runtime
                if (runtime != null) {
                    val logger = runtime.logger
                    MeasurementRuntime.ensureInitialized(logger)
                    logger.warning.log(name, "AppId not known when logging event")
                }
                return
            }
            service.scheduler().post(DispatchTask(this, origin, name, params, 13))
        }

        /**
         * Passes menu change notifications on to the view's x callback; when x is null this does
         * nothing.
         */
        override fun onMenuChanged(menu: MenuTree) {
            val actionMenuView = target as ActionMenuView
            val callback = actionMenuView.x
            callback?.onMenuChanged(menu)
        }

        /**
         * This and getTopSpacing, getBottomSpacing, getAvailableHeight and getTopPadding read
         * child views and vertical extents from the layout manager target, with margins and
         * padding applied here.
         */
        override fun getChildView(index: Int): View? {
            val listCoordinates = target as androidx.recyclerview.widget.LayoutManagerInternals
            return listCoordinates.F(index)
        }

        // Runs the wrapped block against a sink that checks the collecting context
        suspend fun collect(sink: ValueSink) {
            // Wrapping the sink with the collector's own coroutine context lets it check where
            // values are emitted.
            val checkedSink = ContextCheckedSink(sink, coroutineContext)
            try {
                // Meaningful only for holders built with the suspend-function constructor (kind
                // 15).
                @Suppress("UNCHECKED_CAST")
                val block = target as suspend (ValueSink) -> Unit
                block(checkedSink)
            } finally {
                // This is in finally, so the wrapper is released on normal completion, on
                // exceptions and on cancellation alike.
                checkedSink.releaseIntercepted()
            }
        }

        constructor(function: suspend (ValueSink) -> Unit) {
            this.kind = 15
            this.target = function
        }

        /**
         * Starts a trace task around starting the request. Any exception is rethrown after the
         * trace-end check, so tracing always closes.
         */
        fun requestWithQuery(request: CallHeaders, queryParams: ByteArray?) {
            TraceMarks.startTask()
            try {
                val stream = target as HttpClientStream
                // The path is a slash followed by the method's full name; e.g. a method named
                // a.B/C gives "/a.B/C".
                var requestString = "/" + (stream.method.fullName as String)
                
                // Query bytes switch the stream to GET and are sent base64-encoded after '?', so
                // the request carries no separate body for them.
                if (queryParams != null) {
                    stream.useGet = true
                    requestString = requestString + "?" + TextEncoding.base64.encode(queryParams)
                }
                
                // Headers are started while holding state.lock, so this cannot interleave with
                // other code that takes the same lock on this stream's state.
                synchronized(stream.state.lock) {
                    HttpStreamState.startWithHeaders(stream.state, request, requestString)
                }
            } catch (e: Throwable) {
                // The trace-end check also runs on failure; if it throws, that error is attached
                // as suppressed so the original exception is the one rethrown.
                try {
                    TraceMarks.impl.javaClass
                } catch (suppressed: Throwable) {
                    e.addSuppressed(suppressed)
                }
                throw e
            }
            // Null check on the trace implementation when the task ends
            TraceMarks.impl.javaClass
        }

        /**
         * Subtracts the top margin from N's value, while getBottomSpacing adds the bottom margin
         * to J's, so both include the item margins. The view's layout params must be
         * ItemLayoutParams.
         */
        override fun getTopSpacing(view: View): Int {
            val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
            return androidx.recyclerview.widget.LayoutManagerInternals.N(view) - layoutParams.topMargin
        }

        override fun getBottomSpacing(view: View): Int {
            val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
            return androidx.recyclerview.widget.LayoutManagerInternals.J(view) + layoutParams.bottomMargin
        }

        /**
         * Finds the menu among the showing menus by identity, then schedules a DispatchTask 200 ms
         * later carrying the menu after it, or null if it is last. E.g. with three showing menus
         * and menu at index 2, nextItem is null. The menu is the token, so onMenuClosed can cancel
         * just that task.
         */
        override fun dispatchNextItem(menu: MenuTree, item: MenuEntry) {
            val menuData = target as NestedMenuPopup
            val handler = menuData.hoverHandler
            // A null token removes every pending callback and message on the handler, not only
            // those tied to this menu.
            handler.removeCallbacksAndMessages(null)
            
            val showingMenus = menuData.showingMenus
            var currentIndex = -1
            for (i in 0 until showingMenus.size) {
                if (menu === (showingMenus[i] as ShownMenuInfo).menu) {
                    currentIndex = i
                    break
                }
            }
            
            // A menu not among the showing ones schedules nothing, though pending callbacks were
            // already cleared.
            if (currentIndex == -1) return
            
            val nextItem = if (currentIndex + 1 < showingMenus.size) showingMenus[currentIndex + 1] as ShownMenuInfo else null
            handler.postAtTime(DispatchTask(this, nextItem, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
        }

        /**
         * Removes only callbacks posted with this menu as token, such as the delayed dispatch from
         * dispatchNextItem.
         */
        override fun onMenuClosed(menu: MenuTree, item: MenuItem) {
            val menuData = target as NestedMenuPopup
            menuData.hoverHandler.removeCallbacksAndMessages(menu)
        }

        /**
         * The list-update callbacks pass their positions and counts unchanged to the adapter's
         * matching notify method, so the adapter's items must already reflect the update being
         * reported.
         */
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            val holder = target as androidx.recyclerview.widget.RecyclerView.Adapter<*>
            holder.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(startPosition: Int, itemCount: Int, payload: Any?) {
            val holder = target as androidx.recyclerview.widget.RecyclerView.Adapter<*>
            holder.notifyItemRangeChanged(startPosition, itemCount, payload)
        }

        override fun onInserted(startPosition: Int, itemCount: Int) {
            val holder = target as androidx.recyclerview.widget.RecyclerView.Adapter<*>
            holder.notifyItemRangeInserted(startPosition, itemCount)
        }

        override fun onRemoved(startPosition: Int, itemCount: Int) {
            val holder = target as androidx.recyclerview.widget.RecyclerView.Adapter<*>
            holder.notifyItemRangeRemoved(startPosition, itemCount)
        }

        /**
         * Kind 2 only logs the error for the account-status refresh; any other kind expects a
         * RegisterActivity, closes its progress dialog and shows a short toast with the message.
         */
        override fun onFailure(call: Call<Any?>, throwable: Throwable) {
            when (kind) {
                2 -> {
                    Log.e("PendingActivity", "Error refresh status akun: ${throwable.message}")
                }
                else -> {
                    val activity = target as RegisterActivity
                    activity.progressDialog.dismiss()
                    Toast.makeText(activity, "Koneksi error: ${throwable.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }

        override fun onResponse(call: Call<Any?>, response: retrofit2.Response<Any?>) {
            when (kind) {
                2 -> {
                    val activity = target as PendingActivity
                    val rawResponse = response.raw()
                    val okResponse = response.body()
                    
                    // Requires both an HTTP success code and a non-null parsed body; then status
                    // must equal "success" ignoring case.
                    if (rawResponse.isSuccessful && okResponse != null) {
                        val loginResponse = okResponse as LoginResponse
                        if ("success".equals(loginResponse.status, ignoreCase = true)) {
                            val user = loginResponse.user
                            // A success response without a user ends here with no log or UI
                            // change.
                            if (user != null) {
                                activity.prefManager.saveUser(user)
                                val statusAkunTerbaru = user.statusAkun
                                // The status is lowercased with the default locale before
                                // matching, so "AKTIF" matches "aktif". Any status other than the
                                // two handled ones only updates the message text and leaves
                                // refreshRunnable on the handler.
                                Log.d("PendingActivity", "Status akun terbaru: $statusAkunTerbaru")
                                
                                when (statusAkunTerbaru.lowercase(Locale.getDefault())) {
                                    "aktif" -> {
                                        // refreshRunnable is removed before navigating, so it
                                        // cannot run again against an activity that is being
                                        // finished.
                                        val handler = activity.pendingHandler
                                        if (handler != null) {
                                            val statusCheck = activity.refreshRunnable
                                            if (statusCheck != null) {
                                                handler.removeCallbacks(statusCheck)
                                            }
                                        }
                                        // finish() right after starting the dashboard takes this
                                        // screen off the back stack.
                                        activity.startActivity(Intent(activity, DashboardActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                        })
                                        activity.finish()
                                    }
                                    "dibatalkan" -> {
                                        val handler = activity.pendingHandler
                                        if (handler != null) {
                                            val statusCheck = activity.refreshRunnable
                                            if (statusCheck != null) {
                                                handler.removeCallbacks(statusCheck)
                                            }
                                        }
                                        activity.startActivity(Intent(activity, DibatalkanActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                        })
                                        activity.finish()
                                    }
                                    else -> {
                                        activity.messageText.text = "Akun Anda saat ini sedang pending. Mohon tunggu hingga proses aktivasi selesai. Jika memerlukan bantuan, silakan hubungi support."
                                    }
                                }
                            }
                        } else {
                            Log.e("PendingActivity", "Login gagal: ${loginResponse.message}")
                        }
                    } else {
                        Log.e("PendingActivity", "Gagal refresh status akun: ${rawResponse.message}")
                    }
                }
                else -> {
                    // The dialog is dismissed before any check, so it closes on every outcome of
                    // the request.
                    val activity = target as RegisterActivity
                    activity.progressDialog.dismiss()
                    val rawResponse = response.raw()
                    val registerResponse = response.body()
                    
                    if (rawResponse.isSuccessful && registerResponse != null) {
                        val regResp = registerResponse as RegisterResponse
                        if ("success".equals(regResp.status, ignoreCase = true)) {
                            val token = regResp.token
                            // A token is stored and the logged-in flag set only when it is
                            // non-empty, but the success toast and finish() happen either way.
                            if (token != null && token.isNotEmpty()) {
                                activity.prefManager.editor.putString("token", token).apply()
                                activity.prefManager.setLoggedIn(true)
                            }
                            Toast.makeText(activity, "Registrasi berhasil!", Toast.LENGTH_SHORT).show()
                            activity.finish()
                        } else {
                            // A non-success status shows the server's own message as the toast.
                            Toast.makeText(activity, regResp.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, "Registrasi gagal: ${rawResponse.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Kind 17 starts with an empty AtomicReference and registers a DeferredListener with code
         * 14, built around this holder, to run when the deferred value becomes available.
         */
        constructor(overflow: DeferredValue) {
            this.kind = 17
            this.target = AtomicReference<Any?>()
            overflow.whenAvailable(DeferredListener(this, 14))
        }

        /**
         * Usable height is q minus the bottom padding.
         */
        override fun getAvailableHeight(): Int {
            val listCoordinates = target as androidx.recyclerview.widget.LayoutManagerInternals
            return listCoordinates.q - listCoordinates.paddingBottom
        }

        override fun getTopPadding(): Int {
            val listCoordinates = target as androidx.recyclerview.widget.LayoutManagerInternals
            return listCoordinates.paddingTop
        }

        override fun dismissView(view: View): Boolean {
            @Suppress("UNCHECKED_CAST")
            val swipeDismissBehavior = target as SwipeDismissBehavior<View>
            // Only views that the behavior's w accepts are dismissed; for any other view nothing
            // changes and false is returned.
            if (swipeDismissBehavior.w(view)) {
                val viewMap = ViewCompatCache.viewMap
                // A layoutDirection of 1 is right-to-left. The view moves one full width left when
                // e is 0 in RTL or 1 in LTR, and right otherwise; e.g. a 300-pixel view with e 0
                // in LTR moves by +300.
                val isRtl = view.layoutDirection == 1
                val direction = swipeDismissBehavior.e
                
                view.offsetLeftAndRight(
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                )
                // The view is made fully transparent before the b listener, if any, is told of the
                // dismissal.
                view.alpha = 0.0f
                val listener = swipeDismissBehavior.b
                listener?.onDismiss(view)
                return true
            }
            return false
        }
    }
