/*
 * Wires MainActivity's layout views into its fields and connects the calculate button to
 * onCalculate, then undoes all of it on unbind. The one-argument constructor binds against the
 * window's decor view. unbind nulls every bound field and detaches the click listener, and it may
 * run only once.
 */
package com.ralrirel.devs.spokecalculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View calculateView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change shows up here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctfL = Utils.findRequiredViewAsType(source, R.id.ctf_l, "field 'ctfL'", AppCompatEditText.class);
    target.ctfR = Utils.findRequiredViewAsType(source, R.id.ctf_r, "field 'ctfR'", AppCompatEditText.class);
    target.fdL = Utils.findRequiredViewAsType(source, R.id.fd_l, "field 'fdL'", AppCompatEditText.class);
    target.fdR = Utils.findRequiredViewAsType(source, R.id.fd_r, "field 'fdR'", AppCompatEditText.class);
    target.shd = Utils.findRequiredViewAsType(source, R.id.shd, "field 'shd'", AppCompatEditText.class);
    target.erd = Utils.findRequiredViewAsType(source, R.id.erd, "field 'erd'", AppCompatEditText.class);
    target.nocL = Utils.findRequiredViewAsType(source, R.id.noc_l, "field 'nocL'", AppCompatEditText.class);
    target.nocR = Utils.findRequiredViewAsType(source, R.id.noc_r, "field 'nocR'", AppCompatEditText.class);
    target.nos = Utils.findRequiredViewAsType(source, R.id.nos, "field 'nos'", AppCompatEditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    calculateView = Utils.findRequiredView(source, R.id.calculate, "method 'onCalculate'");
    // Debounced, so a second tap in quick succession does not start another calculation.
    calculateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalculate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctfL = null;
    target.ctfR = null;
    target.fdL = null;
    target.fdR = null;
    target.shd = null;
    target.erd = null;
    target.nocL = null;
    target.nocR = null;
    target.nos = null;
    target.container = null;

    calculateView.setOnClickListener(null);
    calculateView = null;
  }
}
