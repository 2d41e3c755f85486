/*
 * Assembles injection configuration from a Builder. The constructor collects the builder's modules
 * plus one binding looked up per enabled class, creates a fresh Options registry, and adopts the
 * builder's bindings and scopes lists. withExtensions runs before construction so that extensions
 * can fill the builder that the constructor then reads.
 */
package app.injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.payment.GetPaymentSessionCall;

import app.graph.Bindings;
import app.graph.ObjectGraph;
import app.extension.Extension;

public final class Injector
{
  public final ArrayList modules;
  public final Options registry;
  public final ArrayList bindings;
  public final ArrayList scopes;
  
  
  @SuppressWarnings("unchecked")
  public Injector(Builder builder)
  {
    ArrayList builderModules = builder.modules;
    Set classes = builder.classes;
    // the builder's own modules come first, then the binding registered for each enabled class
    ArrayList list = new ArrayList<>();
    list.addAll(builderModules);
    // Iteration follows the set's own order; with the default LinkedHashSet that is insertion
    // order, so module order stays stable between runs.
    for (Class type : (Set<Class>) classes) {
      list.add(Bindings.classBindings.get(type));
    }
    this.modules = list;
    this.registry = new Options();
    // These are the builder's own list objects rather than copies, so later additions through the
    // builder also appear here.
    this.scopes = builder.scopes;
    this.bindings = builder.bindings;
    GetPaymentSessionCall paymentSession = new GetPaymentSessionCall(this.bindings, Collections.emptyMap());
    new ObjectGraph(paymentSession);
  }

  public static interface BuilderExtension extends Extension {
     void apply(Builder builder);
  }
  
  public static final class Builder
  {
    public final ArrayList modules = new ArrayList<>();
    public final ArrayList bindings = new ArrayList<>();
    public final ArrayList scopes = new ArrayList<>();
    /**
     * Starts as the shared default set itself, not as a copy of it.
     */
    public LinkedHashSet classes = Bindings.defaultClasses;
    
    public final Builder withExtensions(final Iterable<? extends Extension> iterable) {
        Objects.requireNonNull(iterable, "extensions must not be null");
        final Iterator<? extends Extension> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            final Extension extension = iterator.next();
            // Extensions that are not a BuilderExtension are skipped. The others are applied in
            // iteration order, and each one sees the changes made by the earlier ones.
            if (extension instanceof BuilderExtension) {
                ((BuilderExtension)extension).apply(this);
            }
        }
        // Returning the builder allows the call to be chained.
        return this;
    }    
  }
}
