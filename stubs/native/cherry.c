/*
 * Stand-in for the device's native library libcherry.so, which MainActivity loads and whose
 * init() it calls once its layout is set. The real library cannot be had here; this one lets
 * MainActivity run and does nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_calrelia_activities_MainActivity_init(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_calrelia_activities_MainActivity_releaseApp(JNIEnv *env, jobject self) {
}
