// Stand-in for an unidentified library type the app's R8 build named a6.c_2: CryptoHelper only declares a field of it.
package a6;

public class c_2 {
}
