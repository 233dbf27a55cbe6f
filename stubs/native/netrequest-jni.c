/*
 * Stand-in for libnetrequest-jni, the native library that gives NativeNetRequestUtil the server
 * addresses (not in the tree). Each address is built from the Java system property
 * "netrequest.server" (default http://127.0.0.1:8765/), which points at the stand-in server on
 * this machine (stubs/server).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring address(JNIEnv *env, const char *path) {
    char buffer[512];
    const char *base = "http://127.0.0.1:8765/";
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "netrequest.server"));
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    snprintf(buffer, sizeof buffer, "%s%s", chars ? chars : base, path);
    if (chars) (*env)->ReleaseStringUTFChars(env, value, chars);
    return (*env)->NewStringUTF(env, buffer);
}

JNIEXPORT jstring JNICALL
Java_com_garletro_distributionplatform_net_NativeNetRequestUtil_getProjectUrl(JNIEnv *env, jclass c) {
    return address(env, "api/");
}

JNIEXPORT jstring JNICALL
Java_com_garletro_distributionplatform_net_NativeNetRequestUtil_getBaseImageUrl(JNIEnv *env, jclass c) {
    return address(env, "image/");
}

JNIEXPORT jstring JNICALL
Java_com_garletro_distributionplatform_net_NativeNetRequestUtil_getBaseApkUrl(JNIEnv *env, jclass c) {
    return address(env, "apk/");
}
