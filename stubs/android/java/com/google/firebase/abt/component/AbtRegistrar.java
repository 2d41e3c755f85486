// Stand-in for firebase-abt's AbtRegistrar (com.google.firebase:firebase-abt is not on Maven Central): registers nothing.
package com.google.firebase.abt.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class AbtRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
