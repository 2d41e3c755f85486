// Stand-in for firebase-config's RemoteConfigComponent (com.google.firebase:firebase-config is not on Maven Central): the type only.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
