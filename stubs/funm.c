/* Stand-in for the game's native library: IDPlatform's native callbacks, each written to the Android log. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *tag, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, tag), (*env)->NewStringUTF(env, text));
}

static const char *chars(JNIEnv *env, jstring s) {
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

JNIEXPORT void JNICALL Java_com_selnoren_funm_platform_IDPlatform_loginedBack(JNIEnv *env, jclass cls, jstring sign, jstring extraSign, jstring loginType, jstring userId, jstring timestamp) {
	char text[1024];
	snprintf(text, sizeof text, "loginedBack sign=%s extraSign=%s loginType=%s userId=%s timestamp=%s",
		chars(env, sign), chars(env, extraSign), chars(env, loginType), chars(env, userId), chars(env, timestamp));
	logLine(env, "loginedBack", text);
}

JNIEXPORT void JNICALL Java_com_selnoren_funm_platform_IDPlatform_platformReloadGame(JNIEnv *env, jclass cls) {
	logLine(env, "platformReloadGame", "platformReloadGame");
}

JNIEXPORT void JNICALL Java_com_selnoren_funm_platform_IDPlatform_shareToFbBack(JNIEnv *env, jclass cls, jint type) {
	char text[64];
	snprintf(text, sizeof text, "shareToFbBack %d", (int)type);
	logLine(env, "shareToFbBack", text);
}
