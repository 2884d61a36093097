/*
 * native-lib: the app's own JNI library, declared by KeyManager (sign), Loto (init, rand) and
 * WebSocketUtil (encodeWS, decodeWS). Written from those callers; it holds no key of its own.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* ---- WebSocketUtil: keyed transform (RC4 key stream), same length out as in ---- */

static jint transform(JNIEnv *env, jbyteArray src, jbyteArray dest, jbyteArray key) {
    jsize len = (*env)->GetArrayLength(env, src);
    jsize keyLen = (*env)->GetArrayLength(env, key);
    if ((*env)->GetArrayLength(env, dest) < len) {
        return -1;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *k = (*env)->GetByteArrayElements(env, key, NULL);
    unsigned char *out = malloc(len > 0 ? len : 1);
    unsigned char s[256];
    int i, j = 0;
    for (i = 0; i < 256; i++) {
        s[i] = (unsigned char) i;
    }
    if (keyLen > 0) {
        for (i = 0; i < 256; i++) {
            unsigned char t = s[i];
            j = (j + t + (unsigned char) k[i % keyLen]) & 0xff;
            s[i] = s[j];
            s[j] = t;
        }
    }
    i = 0;
    j = 0;
    for (jsize n = 0; n < len; n++) {
        unsigned char t;
        i = (i + 1) & 0xff;
        j = (j + s[i]) & 0xff;
        t = s[i];
        s[i] = s[j];
        s[j] = t;
        out[n] = (unsigned char) in[n] ^ (keyLen > 0 ? s[(s[i] + s[j]) & 0xff] : 0);
    }
    (*env)->SetByteArrayRegion(env, dest, 0, len, (jbyte *) out);
    free(out);
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    return len;
}

JNIEXPORT jint JNICALL
Java_com_drabenix_wawaji_utils_WebSocketUtil_encodeWS(JNIEnv *env, jclass clazz,
                                                      jbyteArray src, jbyteArray dest, jbyteArray key) {
    return transform(env, src, dest, key);
}

JNIEXPORT jint JNICALL
Java_com_drabenix_wawaji_utils_WebSocketUtil_decodeWS(JNIEnv *env, jclass clazz,
                                                      jbyteArray src, jbyteArray dest, jbyteArray key) {
    return transform(env, src, dest, key);
}

/* ---- KeyManager: the payload JSON object with "timestamp" and "sign" (MD5 of payload+timestamp+mode) ---- */

JNIEXPORT jstring JNICALL
Java_com_drabenix_wawaji_utils_KeyManager_sign(JNIEnv *env, jobject thiz, jobject context,
                                               jstring payload, jlong timestamp, jint mode) {
    const char *body = payload != NULL ? (*env)->GetStringUTFChars(env, payload, NULL) : "";
    size_t bodyLen = strlen(body);
    char tail[64];
    snprintf(tail, sizeof(tail), "%lld%d", (long long) timestamp, (int) mode);

    /* digest of payload + timestamp + mode, with the platform's MessageDigest */
    size_t plainLen = bodyLen + strlen(tail);
    char *plain = malloc(plainLen + 1);
    memcpy(plain, body, bodyLen);
    strcpy(plain + bodyLen, tail);
    jbyteArray bytes = (*env)->NewByteArray(env, (jsize) plainLen);
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) plainLen, (const jbyte *) plain);
    free(plain);
    jclass mdClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, mdClass, "getInstance",
                                                      "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, mdClass, "digest", "([B)[B");
    jobject md = (*env)->CallStaticObjectMethod(env, mdClass, getInstance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) {
        if (payload != NULL) (*env)->ReleaseStringUTFChars(env, payload, body);
        return NULL;
    }
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, bytes);
    jsize hashLen = (*env)->GetArrayLength(env, hash);
    jbyte *h = (*env)->GetByteArrayElements(env, hash, NULL);
    char hex[2 * 64 + 1];
    for (jsize n = 0; n < hashLen && n < 64; n++) {
        snprintf(hex + 2 * n, 3, "%02x", (unsigned char) h[n]);
    }
    (*env)->ReleaseByteArrayElements(env, hash, h, JNI_ABORT);

    /* the payload object with the two fields added before its closing brace */
    const char *open = strchr(body, '{');
    const char *close = strrchr(body, '}');
    size_t keep = 0;
    int hasFields = 0;
    if (open != NULL && close != NULL && close > open) {
        keep = (size_t) (close - body);
        for (const char *c = open + 1; c < close; c++) {
            if (*c != ' ' && *c != '\n' && *c != '\r' && *c != '\t') {
                hasFields = 1;
                break;
            }
        }
    }
    char *out = malloc(keep + strlen(hex) + 96);
    size_t pos = 0;
    if (keep > 0) {
        memcpy(out, body, keep);
        pos = keep;
    } else {
        out[pos++] = '{';
    }
    sprintf(out + pos, "%s\"timestamp\":%lld,\"sign\":\"%s\"}", hasFields ? "," : "",
            (long long) timestamp, hex);
    if (payload != NULL) (*env)->ReleaseStringUTFChars(env, payload, body);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

/* ---- Loto: a seeded generator giving values in [0, 2^31) like C's rand() ---- */

static uint64_t lotoState = 0;

static void lotoSeed(uint64_t seed) {
    lotoState = seed != 0 ? seed : 0x9E3779B97F4A7C15ULL;
}

JNIEXPORT void JNICALL
Java_com_drabenix_wawaji_utils_Loto_init(JNIEnv *env, jobject thiz, jobject context) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    lotoSeed(((uint64_t) ts.tv_sec * 1000000000ULL + (uint64_t) ts.tv_nsec) ^ (uint64_t) (uintptr_t) &ts);
}

JNIEXPORT jlong JNICALL
Java_com_drabenix_wawaji_utils_Loto_rand(JNIEnv *env, jobject thiz) {
    if (lotoState == 0) {
        Java_com_drabenix_wawaji_utils_Loto_init(env, thiz, NULL);
    }
    /* xorshift64* */
    lotoState ^= lotoState >> 12;
    lotoState ^= lotoState << 25;
    lotoState ^= lotoState >> 27;
    return (jlong) ((lotoState * 0x2545F4914F6CDD1DULL) >> 33);
}
