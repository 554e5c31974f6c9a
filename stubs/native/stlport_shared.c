/*
 * Stand-in for libstlport_shared.so, the C++ runtime that com.valnovan.android.utils.QNSecurity
 * loads before libqncrypto. The stand-in of libqncrypto (qncrypto.c) is plain C and needs no C++
 * runtime, so this library is empty: it only exists so that System.loadLibrary("stlport_shared")
 * finds something to load.
 */
int stlport_shared_stand_in;
