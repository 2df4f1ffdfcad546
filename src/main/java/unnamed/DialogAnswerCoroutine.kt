package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityView

class DialogAnswerCoroutine {

    suspend fun askAiQuestion(activityView: ActivityView, context: Context, apiKey: String?, question: String) {
        val fm = activityView.supportFragmentManager
        val msg = activityView.getString(R.string.msg_please_wait)
        val progressDialog = MessageDialogFragment()
        val args = Bundle()
        args.putString("message", msg)
        args.putBoolean("cancelable", false)
        progressDialog.arguments = args

        // Showing a dialog after the activity state is saved throws IllegalStateException, so the
        // wait dialog is skipped in that case.
        if (!fm.isStateSaved) {
            val existing = fm.findFragmentByTag("DIALOG_PROGRESS_WAIT")
            val waitDialog = existing as? ProgressDialog
            // Only a ProgressDialog under this tag is dismissed here before the new one is added.
            waitDialog?.dismiss()
            try {
                // Flushes the dismissal before adding the new dialog; failures are ignored so
                // showing still proceeds.
                fm.executePendingTransactions()
            } catch (ignored: Throwable) {
            }
            progressDialog.show(fm, "DIALOG_PROGRESS_WAIT")
            try {
                // Forces the dialog to be added now, before the model call suspends.
                fm.executePendingTransactions()
            } catch (ignored: Throwable) {
            }
        }

        // Stays empty when the model call fails, so no answer dialog follows.
        var answer = ""
        try {
            try {
                answer = NoteTemplates.askModel(context, apiKey, question)
            } catch (ex: Exception) {
                // Exceptions are reported here and not rethrown, so flow continues to dismiss the
                // dialog with an empty answer.
                UiUtils.handleException(activityView, ex)
            }
        } catch (ex: Throwable) {
            // Close the wait dialog before the failure propagates.
            val waitDialog = fm.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? ProgressDialog
            waitDialog?.dismiss()
            try {
                fm.executePendingTransactions()
            } catch (ignored: Throwable) {
            }
            throw ex
        }
        // Reached on success and after a handled Exception.
        ThemeUtilsKt.dismissDialog(fm, "DIALOG_PROGRESS_WAIT")

        // Blank or whitespace-only answers show nothing.
        if (!answer.isBlank()) {
            val aiFragment = AiAnswerDialogFragment()
            val aiArgs = Bundle()
            aiArgs.putString("question", question)
            aiArgs.putString("answer", answer)
            aiFragment.arguments = aiArgs
            ThemeUtilsKt.showDialog(fm, aiFragment, "DIALOG_AI_ANSWER", activityView, activityView.aiDialogCallback)
        }
    }

    suspend fun loadEntry(
        loader: ads_mobile_sdk.sb3,
        entry: Map.Entry<*, *>,
        config: LoadConfig,
        params: Map<*, *>,
        adConfig: ads_mobile_sdk.a83,
        listener: LoadListener
    ) {
        loader.a(entry, config, params, adConfig, listener)
    }

    suspend fun instantiateAdapter(
        parameters: Bundle,
        extras: Bundle,
        listener: LoadListener,
        loader: ads_mobile_sdk.sb3,
        className: String,
        label: String
    ): Any? {
        val adapter = AdapterFactory.create(loader.e, className, true, null, 12)
        return suspendCancellableCoroutine { continuation ->
            SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
            if (adapter != null && adapter is ads_mobile_sdk.lb3) {
                val configuration = ads_mobile_sdk.cy3.a().a.c
                adapter.a.getVersionInfo()
                throw NullPointerException()
            }
            // Every adapter that is not an lb3 resumes with this failure result.
            continuation.resume(ads_mobile_sdk.db3(className, "Adapter failed to instantiate.", 1, 78))
        }
    }

    suspend fun requestUri(
        requester: UrlRequester,
        uri: Uri,
        ad: ads_mobile_sdk.l2,
        config: ads_mobile_sdk.uz,
        adInfo: ads_mobile_sdk.y3,
        flag: Boolean?
    ) {
        val settings = ad.x0
        val client = settings.a
        val timeout = 0.toDuration(DurationUnit.MILLISECONDS)
        val label = config.h
        // Throws ClassCastException when headerSource is not an hw.
        val headers = (requester.headerSource as ads_mobile_sdk.hw).a(uri)
        requester.request(uri, client, 1, timeout, label, headers, adInfo, ad, flag)
    }
}
