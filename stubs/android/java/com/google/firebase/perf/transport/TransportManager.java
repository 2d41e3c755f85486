// Stand-in for firebase-perf's TransportManager (firebase-perf is not on Maven Central): the type only; nothing is sent.
package com.google.firebase.perf.transport;

public class TransportManager {
}
