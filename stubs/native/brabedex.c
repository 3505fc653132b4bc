/* Stand-in for the game's native half of com.brabedex.android.Helper:
 * keeps the app context and reports ad results to the Android log. */
#include <jni.h>

static const char *LOG_TAG = "BrabeDexNative";
static jobject g_context = NULL;

/* Writes one line via android.util.Log.i(tag, msg); clears any exception. */
static void log_info(JNIEnv *env, const char *msg)
{
    jclass log_class = (*env)->FindClass(env, "android/util/Log");
    if (log_class == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID mid = (*env)->GetStaticMethodID(env, log_class, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, log_class);
        return;
    }
    jstring tag = (*env)->NewStringUTF(env, LOG_TAG);
    jstring text = (*env)->NewStringUTF(env, msg);
    if (tag != NULL && text != NULL) {
        (*env)->CallStaticIntMethod(env, log_class, mid, tag, text);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    if (tag != NULL) {
        (*env)->DeleteLocalRef(env, tag);
    }
    if (text != NULL) {
        (*env)->DeleteLocalRef(env, text);
    }
    (*env)->DeleteLocalRef(env, log_class);
}

JNIEXPORT void JNICALL
Java_com_brabedex_android_Helper_setApp(JNIEnv *env, jclass clazz, jobject context)
{
    (void) clazz;
    /* Drop the previous context before keeping the new one. */
    if (g_context != NULL) {
        (*env)->DeleteGlobalRef(env, g_context);
        g_context = NULL;
    }
    if (context != NULL) {
        g_context = (*env)->NewGlobalRef(env, context);
    }
    log_info(env, "setApp");
}

JNIEXPORT void JNICALL
Java_com_brabedex_android_Helper_onCompleted(JNIEnv *env, jclass clazz)
{
    (void) clazz;
    log_info(env, "onCompleted: reward granted");
}

JNIEXPORT void JNICALL
Java_com_brabedex_android_Helper_onAdFailed(JNIEnv *env, jclass clazz)
{
    (void) clazz;
    log_info(env, "onAdFailed: no reward");
}
