/* native-lib: hands SplashActivity the URL of the ad configuration. The URL is a build setting
 * (the pom's native.config.url, passed to gcc as CONFIG_URL). */
#include <jni.h>

#ifndef CONFIG_URL
#define CONFIG_URL "http://127.0.0.1:8765/config.json"
#endif

JNIEXPORT jstring JNICALL
Java_vellelia_republicday_photo_frame_Activity_SplashActivity_stringFromJNI(JNIEnv *env, jobject thiz)
{
    (void) thiz;
    return (*env)->NewStringUTF(env, CONFIG_URL);
}
