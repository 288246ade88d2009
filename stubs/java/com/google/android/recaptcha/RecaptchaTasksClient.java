/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.android.recaptcha;

public interface RecaptchaTasksClient {
    com.google.android.gms.tasks.Task<String> executeTask(RecaptchaAction action);
}
