/*
 * Stand-in for libqncrypto.so, the native library behind com.valnovan.android.utils.QNSecurity,
 * which the first commit does not hold. It is no cipher of the original maker's: it is a plain,
 * documented scheme that the stand-in server (stubs/server, StubCrypto.java) checks and undoes.
 *
 * Instances: nativeQNInit(package) and nativeGXInit() return a handle (1, 2, ...) into a table of
 *   instances; each holds its kind, its current net key and its debug flag. nativeFinalizer frees it.
 * Key: nativeGenerateKey makes 16 random bytes (/dev/urandom), keeps them as the instance's net key
 *   and returns them as 32 lower-case hex characters.
 * Net-data transform: nativeEncryptNetData(data, send) takes the UTF-8 bytes of data, XORs them
 *   with the keystream SHA-256(key || counter) (counter: 4 bytes big-endian, 0, 1, ...; 32 bytes
 *   of stream per block) and returns the result in standard Base64 with padding. It uses the key
 *   of the last nativeGenerateKey (one is made first if there is none); send (a key exchange is
 *   wanted) gives the same transform, the key travelling beside the data as the caller sends it.
 * nativeDecryptLocData(keyHex, base64) is the inverse of that transform with the given key; it
 *   returns "" when the key or the data do not parse.
 * Signatures: lower-case hex of HMAC-SHA256(secret, signId + "&" + data), data as UTF-8, with the
 *   secret "fenjile-stand-in-qn-secret" for nativeQNSign and "fenjile-stand-in-gx-secret" for
 *   nativeGXSign (signId: the request id / inputid that QNSecurity passes as "sign").
 * nativeSetDebugMode(true) makes the instance print each call on stderr.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define KEY_LEN 16
#define QN_SECRET "fenjile-stand-in-qn-secret"
#define GX_SECRET "fenjile-stand-in-gx-secret"

/* ---------- SHA-256 (FIPS 180-4) ---------- */

typedef struct {
    uint32_t h[8];
    uint64_t len;
    uint8_t buf[64];
    size_t used;
} sha256_ctx;

static const uint32_t K256[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const uint8_t *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++) {
        w[i] = ((uint32_t) p[4 * i] << 24) | ((uint32_t) p[4 * i + 1] << 16)
               | ((uint32_t) p[4 * i + 2] << 8) | p[4 * i + 3];
    }
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3];
    e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K256[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1; d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d;
    c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(c->h, iv, sizeof(iv));
    c->len = 0;
    c->used = 0;
}

static void sha256_update(sha256_ctx *c, const uint8_t *p, size_t n) {
    c->len += n;
    while (n > 0) {
        size_t take = 64 - c->used;
        if (take > n) take = n;
        memcpy(c->buf + c->used, p, take);
        c->used += take;
        p += take;
        n -= take;
        if (c->used == 64) {
            sha256_block(c, c->buf);
            c->used = 0;
        }
    }
}

static void sha256_final(sha256_ctx *c, uint8_t out[32]) {
    uint64_t bits = c->len * 8;
    uint8_t pad = 0x80, zero = 0, lenb[8];
    int i;
    sha256_update(c, &pad, 1);
    while (c->used != 56) sha256_update(c, &zero, 1);
    for (i = 0; i < 8; i++) lenb[i] = (uint8_t) (bits >> (56 - 8 * i));
    sha256_update(c, lenb, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (uint8_t) (c->h[i] >> 24);
        out[4 * i + 1] = (uint8_t) (c->h[i] >> 16);
        out[4 * i + 2] = (uint8_t) (c->h[i] >> 8);
        out[4 * i + 3] = (uint8_t) c->h[i];
    }
}

/* HMAC-SHA256 (RFC 2104) over the concatenation m1 || m2 || m3. */
static void hmac_sha256(const uint8_t *key, size_t klen, const uint8_t *m1, size_t n1,
                        const uint8_t *m2, size_t n2, const uint8_t *m3, size_t n3,
                        uint8_t out[32]) {
    uint8_t k[64], ipad[64], opad[64], inner[32];
    sha256_ctx c;
    int i;
    memset(k, 0, sizeof(k));
    if (klen > 64) {
        sha256_init(&c);
        sha256_update(&c, key, klen);
        sha256_final(&c, k);
    } else {
        memcpy(k, key, klen);
    }
    for (i = 0; i < 64; i++) {
        ipad[i] = k[i] ^ 0x36;
        opad[i] = k[i] ^ 0x5c;
    }
    sha256_init(&c);
    sha256_update(&c, ipad, 64);
    sha256_update(&c, m1, n1);
    sha256_update(&c, m2, n2);
    sha256_update(&c, m3, n3);
    sha256_final(&c, inner);
    sha256_init(&c);
    sha256_update(&c, opad, 64);
    sha256_update(&c, inner, 32);
    sha256_final(&c, out);
}

/* ---------- encodings ---------- */

static const char HEX[] = "0123456789abcdef";
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static void to_hex(const uint8_t *p, size_t n, char *out) {
    size_t i;
    for (i = 0; i < n; i++) {
        out[2 * i] = HEX[p[i] >> 4];
        out[2 * i + 1] = HEX[p[i] & 15];
    }
    out[2 * n] = 0;
}

static int hex_val(char ch) {
    if (ch >= '0' && ch <= '9') return ch - '0';
    if (ch >= 'a' && ch <= 'f') return ch - 'a' + 10;
    if (ch >= 'A' && ch <= 'F') return ch - 'A' + 10;
    return -1;
}

static char *b64_encode(const uint8_t *p, size_t n) {
    char *out = malloc(4 * ((n + 2) / 3) + 1), *o = out;
    size_t i;
    if (!out) return NULL;
    for (i = 0; i + 2 < n; i += 3) {
        uint32_t v = ((uint32_t) p[i] << 16) | ((uint32_t) p[i + 1] << 8) | p[i + 2];
        *o++ = B64[v >> 18]; *o++ = B64[(v >> 12) & 63]; *o++ = B64[(v >> 6) & 63]; *o++ = B64[v & 63];
    }
    if (n - i == 1) {
        uint32_t v = (uint32_t) p[i] << 16;
        *o++ = B64[v >> 18]; *o++ = B64[(v >> 12) & 63]; *o++ = '='; *o++ = '=';
    } else if (n - i == 2) {
        uint32_t v = ((uint32_t) p[i] << 16) | ((uint32_t) p[i + 1] << 8);
        *o++ = B64[v >> 18]; *o++ = B64[(v >> 12) & 63]; *o++ = B64[(v >> 6) & 63]; *o++ = '=';
    }
    *o = 0;
    return out;
}

/* Decodes standard Base64 (padding optional); returns NULL on a bad character. */
static uint8_t *b64_decode(const char *s, size_t *outLen) {
    size_t n = strlen(s), o = 0;
    uint32_t acc = 0;
    int bits = 0;
    uint8_t *out = malloc(n * 3 / 4 + 3);
    if (!out) return NULL;
    for (; *s; s++) {
        const char *pos;
        if (*s == '=') break;
        pos = strchr(B64, *s);
        if (!pos) {
            free(out);
            return NULL;
        }
        acc = (acc << 6) | (uint32_t) (pos - B64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (uint8_t) (acc >> bits);
        }
    }
    *outLen = o;
    return out;
}

/* A Java string as UTF-8 bytes (surrogate pairs joined, a lone surrogate as '?', as Java does). */
static uint8_t *jstring_utf8(JNIEnv *env, jstring str, size_t *outLen) {
    jsize n, i;
    const jchar *u;
    uint8_t *out, *o;
    if (str == NULL) {
        *outLen = 0;
        return calloc(1, 1);
    }
    n = (*env)->GetStringLength(env, str);
    u = (*env)->GetStringChars(env, str, NULL);
    out = malloc((size_t) n * 3 + 1);
    o = out;
    for (i = 0; i < n; i++) {
        uint32_t cp = u[i];
        if (cp >= 0xD800 && cp <= 0xDBFF && i + 1 < n && u[i + 1] >= 0xDC00 && u[i + 1] <= 0xDFFF) {
            cp = 0x10000 + ((cp - 0xD800) << 10) + (u[i + 1] - 0xDC00);
            i++;
        } else if (cp >= 0xD800 && cp <= 0xDFFF) {
            cp = '?';
        }
        if (cp < 0x80) {
            *o++ = (uint8_t) cp;
        } else if (cp < 0x800) {
            *o++ = (uint8_t) (0xC0 | (cp >> 6));
            *o++ = (uint8_t) (0x80 | (cp & 63));
        } else if (cp < 0x10000) {
            *o++ = (uint8_t) (0xE0 | (cp >> 12));
            *o++ = (uint8_t) (0x80 | ((cp >> 6) & 63));
            *o++ = (uint8_t) (0x80 | (cp & 63));
        } else {
            *o++ = (uint8_t) (0xF0 | (cp >> 18));
            *o++ = (uint8_t) (0x80 | ((cp >> 12) & 63));
            *o++ = (uint8_t) (0x80 | ((cp >> 6) & 63));
            *o++ = (uint8_t) (0x80 | (cp & 63));
        }
    }
    (*env)->ReleaseStringChars(env, str, u);
    *o = 0;
    *outLen = (size_t) (o - out);
    return out;
}

/* UTF-8 bytes as a Java string (a malformed sequence gives U+FFFD). */
static jstring utf8_jstring(JNIEnv *env, const uint8_t *p, size_t n) {
    jchar *u = malloc((n + 1) * sizeof(jchar));
    jsize k = 0;
    size_t i = 0;
    jstring result;
    while (i < n) {
        uint8_t b = p[i];
        uint32_t cp;
        int extra, j;
        if (b < 0x80) {
            cp = b; extra = 0;
        } else if ((b & 0xE0) == 0xC0) {
            cp = b & 0x1F; extra = 1;
        } else if ((b & 0xF0) == 0xE0) {
            cp = b & 0x0F; extra = 2;
        } else if ((b & 0xF8) == 0xF0) {
            cp = b & 0x07; extra = 3;
        } else {
            u[k++] = 0xFFFD;
            i++;
            continue;
        }
        for (j = 1; j <= extra; j++) {
            if (i + j >= n || (p[i + j] & 0xC0) != 0x80) break;
            cp = (cp << 6) | (p[i + j] & 63);
        }
        if (j <= extra) {
            u[k++] = 0xFFFD;
            i++;
            continue;
        }
        i += extra + 1;
        if (cp >= 0x10000) {
            cp -= 0x10000;
            u[k++] = (jchar) (0xD800 + (cp >> 10));
            u[k++] = (jchar) (0xDC00 + (cp & 0x3FF));
        } else {
            u[k++] = (jchar) cp;
        }
    }
    result = (*env)->NewString(env, u, k);
    free(u);
    return result;
}

/* ---------- instances ---------- */

typedef struct {
    int used;
    int gx;
    int debug;
    int hasKey;
    uint8_t key[KEY_LEN];
} instance;

static instance *table = NULL;
static int tableSize = 0;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int new_instance(int gx) {
    int i;
    pthread_mutex_lock(&lock);
    for (i = 0; i < tableSize && table[i].used; i++) {
    }
    if (i == tableSize) {
        int size = tableSize ? tableSize * 2 : 8;
        instance *grown = realloc(table, (size_t) size * sizeof(instance));
        if (!grown) {
            pthread_mutex_unlock(&lock);
            return 0;
        }
        memset(grown + tableSize, 0, (size_t) (size - tableSize) * sizeof(instance));
        table = grown;
        tableSize = size;
    }
    memset(&table[i], 0, sizeof(instance));
    table[i].used = 1;
    table[i].gx = gx;
    pthread_mutex_unlock(&lock);
    return i + 1;
}

/* The instance of a handle, with the lock held; NULL (lock released) for an unknown handle. */
static instance *get_locked(jint handle) {
    pthread_mutex_lock(&lock);
    if (handle < 1 || handle > tableSize || !table[handle - 1].used) {
        pthread_mutex_unlock(&lock);
        return NULL;
    }
    return &table[handle - 1];
}

static void random_bytes(uint8_t *p, size_t n) {
    FILE *f = fopen("/dev/urandom", "rb");
    size_t got = f ? fread(p, 1, n, f) : 0;
    if (f) fclose(f);
    if (got < n) {
        size_t i;
        for (i = got; i < n; i++) p[i] = (uint8_t) rand();
    }
}

static void debug_log(const instance *in, jint handle, const char *what) {
    if (in->debug) {
        fprintf(stderr, "qncrypto[%d]: %s\n", (int) handle, what);
        fflush(stderr);
    }
}

/* XOR with the keystream SHA-256(key || counter); the same call undoes it. */
static void keystream_xor(const uint8_t *key, uint8_t *p, size_t n) {
    uint8_t block[32], ctr[4];
    uint32_t counter = 0;
    size_t i;
    for (i = 0; i < n; i++) {
        if (i % 32 == 0) {
            sha256_ctx c;
            ctr[0] = (uint8_t) (counter >> 24);
            ctr[1] = (uint8_t) (counter >> 16);
            ctr[2] = (uint8_t) (counter >> 8);
            ctr[3] = (uint8_t) counter;
            sha256_init(&c);
            sha256_update(&c, key, KEY_LEN);
            sha256_update(&c, ctr, 4);
            sha256_final(&c, block);
            counter++;
        }
        p[i] ^= block[i % 32];
    }
}

static jstring sign(JNIEnv *env, jint handle, jstring data, jstring signId, const char *secret,
                    const char *what) {
    size_t dn, sn;
    uint8_t *d, *s, mac[32];
    char hex[65];
    instance *in = get_locked(handle);
    if (!in) return NULL;
    debug_log(in, handle, what);
    pthread_mutex_unlock(&lock);
    d = jstring_utf8(env, data, &dn);
    s = jstring_utf8(env, signId, &sn);
    hmac_sha256((const uint8_t *) secret, strlen(secret), s, sn, (const uint8_t *) "&", 1, d, dn, mac);
    free(d);
    free(s);
    to_hex(mac, 32, hex);
    return (*env)->NewStringUTF(env, hex);
}

/* ---------- JNI ---------- */

JNIEXPORT jint JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeQNInit(JNIEnv *env, jobject self, jstring pkg) {
    (void) env; (void) self; (void) pkg;
    return new_instance(0);
}

JNIEXPORT jint JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeGXInit(JNIEnv *env, jobject self) {
    (void) env; (void) self;
    return new_instance(1);
}

JNIEXPORT jstring JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeGenerateKey(JNIEnv *env, jobject self, jint handle) {
    char hex[2 * KEY_LEN + 1];
    instance *in = get_locked(handle);
    (void) self;
    if (!in) return NULL;
    random_bytes(in->key, KEY_LEN);
    in->hasKey = 1;
    to_hex(in->key, KEY_LEN, hex);
    debug_log(in, handle, "generateKey");
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeEncryptNetData(JNIEnv *env, jobject self, jint handle, jstring data, jboolean send) {
    uint8_t key[KEY_LEN], *p;
    size_t n;
    char *b64;
    jstring result;
    instance *in = get_locked(handle);
    (void) self; (void) send;
    if (!in) return NULL;
    if (!in->hasKey) {
        random_bytes(in->key, KEY_LEN);
        in->hasKey = 1;
    }
    memcpy(key, in->key, KEY_LEN);
    debug_log(in, handle, "encryptNetData");
    pthread_mutex_unlock(&lock);
    p = jstring_utf8(env, data, &n);
    keystream_xor(key, p, n);
    b64 = b64_encode(p, n);
    free(p);
    result = (*env)->NewStringUTF(env, b64 ? b64 : "");
    free(b64);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeDecryptLocData(JNIEnv *env, jobject self, jint handle, jstring keyHex, jstring value) {
    uint8_t key[KEY_LEN], *k, *v, *plain;
    size_t kn, vn, pn, i;
    jstring result;
    instance *in = get_locked(handle);
    (void) self;
    if (!in) return NULL;
    debug_log(in, handle, "decryptLocData");
    pthread_mutex_unlock(&lock);
    k = jstring_utf8(env, keyHex, &kn);
    v = jstring_utf8(env, value, &vn);
    plain = NULL;
    if (kn == 2 * KEY_LEN) {
        for (i = 0; i < KEY_LEN; i++) {
            int hi = hex_val((char) k[2 * i]), lo = hex_val((char) k[2 * i + 1]);
            if (hi < 0 || lo < 0) break;
            key[i] = (uint8_t) (hi * 16 + lo);
        }
        if (i == KEY_LEN) plain = b64_decode((const char *) v, &pn);
    }
    free(k);
    free(v);
    if (!plain) return (*env)->NewStringUTF(env, "");
    keystream_xor(key, plain, pn);
    result = utf8_jstring(env, plain, pn);
    free(plain);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeQNSign(JNIEnv *env, jobject self, jint handle, jstring data, jstring signId) {
    (void) self;
    return sign(env, handle, data, signId, QN_SECRET, "qnSign");
}

JNIEXPORT jstring JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeGXSign(JNIEnv *env, jobject self, jint handle, jstring data, jstring signId) {
    (void) self;
    return sign(env, handle, data, signId, GX_SECRET, "gxSign");
}

JNIEXPORT void JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeSetDebugMode(JNIEnv *env, jobject self, jint handle, jboolean onoff) {
    instance *in = get_locked(handle);
    (void) env; (void) self;
    if (!in) return;
    in->debug = onoff ? 1 : 0;
    debug_log(in, handle, "setDebugMode");
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_valnovan_android_utils_QNSecurity_nativeFinalizer(JNIEnv *env, jobject self, jint handle) {
    instance *in = get_locked(handle);
    (void) env; (void) self;
    if (!in) return;
    memset(in, 0, sizeof(instance));
    pthread_mutex_unlock(&lock);
}
