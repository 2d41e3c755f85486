/*
 * Registers a CommentNode factory with the injector builder when the extension is applied.
 */
package app.markdown;

import app.injection.Injector;

import app.extension.Extension;

import app.parser.CommentNode;

import java.util.Objects;

public final class ExtensionRegistrar implements Injector.BuilderExtension, Extension {

    @Override
    public final void apply(Injector.Builder builder) {
        CommentNode.Factory factory = new CommentNode.Factory();
        // A null builder throws NullPointerException here, so no module is added.
        Objects.requireNonNull(builder);
        builder.modules.add(factory);
    }
}
