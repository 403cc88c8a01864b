/*
 * Runs result delivery on the handler's looper thread. Message 1 carries a Pair of a
 * ResultCallback and the CallResult to hand it, message 2 carries the BasePendingResult to cancel,
 * and any other code is reported through Log.wtf.
 */
package app.apicall;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import api.CallResult;
import api.ResultCallback;
import base.LooperHandler;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultHandler extends LooperHandler {
    public ResultHandler(Looper looper) {
        // Handles message 1 to deliver a result, message 2 to fail a result with Status.RESULT_CANCELED, and
        // logs anything else.
        super(looper, 1);
    }

    @Override
    public final void handleMessage(Message it) {
        switch (it.what) {
            case 1:
                final Pair pair = (Pair) it.obj;
                ResultCallback callback = (ResultCallback) pair.first;
                CallResult pendingResult = (CallResult) pair.second;
                try {
                    callback.onResult(pendingResult);
                } catch (RuntimeException e) {
                    // If the callback throws, the result is released before the exception
                    // propagates up the looper.
                    BasePendingResult.releaseResult(pendingResult);
                    throw e;
                }
                break;

            case 2:
                BasePendingResult pending = (BasePendingResult) it.obj;
                Status status;
                status = Status.RESULT_CANCELED;
                // Fails the pending result with the fixed status Status.RESULT_CANCELED.
                pending.forceFailureUnlessReady(status);
                break;

            default:
                // 45 fits the 34-character prefix plus the 11 characters of the longest int,
                // -2147483648.
                StringBuilder sb = new StringBuilder(45);
                sb.append("Don't know how to handle message: ");
                sb.append(it.what);
                // The new Exception only supplies a stack trace for the log entry.
                Exception exception = new Exception();
                Log.wtf("BasePendingResult", sb.toString(), exception);
                break;
        }
    }
}
