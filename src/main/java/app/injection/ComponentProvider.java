/*
 * Single-method interface for anything able to hand out a Component.
 */
package app.injection;

import app.component.Component;

public interface ComponentProvider 
{
  Component getComponent();
}
