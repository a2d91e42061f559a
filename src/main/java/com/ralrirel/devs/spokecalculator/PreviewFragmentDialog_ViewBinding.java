/*
 * Binds a PreviewFragmentDialog to its inflated layout: the constructor finds the two required
 * text views and the OK view in source, stores the text views in the dialog's fields and sends
 * debounced OK clicks to onViewClicked. unbind undoes this only once; it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.ralrirel.devs.spokecalculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Copies the two length views of the dialog layout into PreviewFragmentDialog fields and wires
 * the OK button.
 */
public class PreviewFragmentDialog_ViewBinding implements Unbinder {
  private PreviewFragmentDialog target;

  private View okView;

  @UiThread
  public PreviewFragmentDialog_ViewBinding(final PreviewFragmentDialog target, View source) {
    this.target = target;

    target.leftSpokesLenght = Utils.findRequiredViewAsType(source, R.id.left_spokes_lenght, "field 'leftSpokesLenght'", AppCompatTextView.class);
    target.rightSpokesLenght = Utils.findRequiredViewAsType(source, R.id.right_spokes_lenght, "field 'rightSpokesLenght'", AppCompatTextView.class);
    okView = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftSpokesLenght = null;
    target.rightSpokesLenght = null;

    // Removing the listener also drops the anonymous listener's hold on the dialog, so the view no
    // longer keeps it reachable.
    okView.setOnClickListener(null);
    okView = null;
  }
}
