/*
 * Extends ComponentEvents so that results arrive as ComponentStateT values. Adds attach, which
 * takes an Android Context.
 */
package app.checkout.component;

import android.content.Context;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.base.OutputData;

import com.adyen.checkout.components.base.Configuration;

public interface ComponentProvider<OutputDataT extends OutputData, ConfigurationT extends Configuration, ComponentStateT> extends ComponentEvents<ComponentStateT, ConfigurationT> {
    void attach(@NonNull Context context);
}
