/*
 * Wraps an InputConnection so that rich content committed by an input method goes through a
 * ContentEditText's receive-content path. The content URI and description are copied into a
 * ClipData tagged with a source value, and the link URI and extras are added. The wrapped
 * connection's default handling is used when the permission request fails or the view returns
 * content it did not consume.
 */
package input;

import chat.ChatFailureListener;

import viewcompat.ContentBuilder;
import viewcompat.ContentBuilderImpl;
import viewcompat.ViewCompatCache;

import app.net.NetworkCache;
import app.net.ObjectAdapter;

import app.callbacks.ResponseHandler;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import widget.ContentEditText;

public final class ContentCommitConnection extends InputConnectionWrapper {
    /**
     * The listener's inputView is the edit text that receives committed content.
     */
    public final ChatFailureListener listener;

    public ContentCommitConnection(InputConnection inputConnection, ChatFailureListener chatFailureListener) {
        super(inputConnection, false);
        this.listener = chatFailureListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // The InputContentInfo is wrapped in a kind-9 ObjectAdapter inside a ResponseHandler, and
        // later steps unwrap it again through handler.target.target.
        ResponseHandler handler = inputContentInfo == null ? null : new ResponseHandler(new ObjectAdapter(inputContentInfo, 9), 8);
        // Bit 1 of flags asks for a read-permission grant on the content URI.
        boolean grantPermission = (flags & 1) != 0;
        ContentEditText editText = (ContentEditText) this.listener.inputView;
        Bundle extras;
        if (grantPermission) {
            try {
                ((InputContentInfo) ((ObjectAdapter) handler.target).target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the grant fails, the content goes unchanged to the wrapped connection instead
                // of the view.
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo permittedInfo = (InputContentInfo) ((ObjectAdapter) handler.target).target;
            // The caller's bundle is copied, not changed, before the content info is added under
            // the extra key, so the receiver can reach the granted info.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permittedInfo);
        } else {
            extras = bundle;
        }
        InputContentInfo contentInfo = (InputContentInfo) ((ObjectAdapter) handler.target).target;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentBuilder builder;
        // On API 31 and up the builder is a NetworkCache given the clip and source 2; below that,
        // a ContentBuilderImpl receives the same two values.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new NetworkCache(clipData, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            builder = builderImpl;
            builderImpl.clip = clipData;
            builderImpl.source = 2;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(extras);
        // A null result from receiveContent means the view consumed everything, so true is
        // returned; any remainder falls to the wrapped connection.
        if (ViewCompatCache.receiveContent(editText, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
