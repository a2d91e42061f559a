/*
 * Shows the left and right spoke lengths in a blurred, dimmed dialog whose OK button dismisses it.
 * newInstance stores both values as strings under LEFT and RIGHT in the arguments. onCreateView
 * inflates the layout, makes the window background transparent and binds the views. onViewCreated
 * then formats each label as name, colon, value and the mm unit. The bindings are released in
 * onDestroyView.
 */
package com.ralrirel.devs.spokecalculator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class PreviewFragmentDialog extends SupportBlurDialogFragment {

    public static final String RIGHT = "right";
    public static final String LEFT = "left";
    @BindView(R.id.left_spokes_lenght)
    protected AppCompatTextView leftSpokesLenght;
    @BindView(R.id.right_spokes_lenght)
    protected AppCompatTextView rightSpokesLenght;
    private Unbinder unbinder;

    /**
     * The values go in the arguments Bundle rather than in fields, so they survive when the system
     * re-creates the fragment.
     */
    public static PreviewFragmentDialog newInstance(String left, String right) {
        Bundle bundle = new Bundle();
        bundle.putString(LEFT, left);
        bundle.putString(RIGHT, right);
        PreviewFragmentDialog previewFragmentDialog = new PreviewFragmentDialog();
        previewFragmentDialog.setArguments(bundle);
        return previewFragmentDialog;
    }


    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_fragment_dialog, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // For a right value of 287.46 the text is the right label, then ": 287.46", then the mm
        // string with no space before it.
        rightSpokesLenght.setText(String.format("%s: %s%s",
                getString(R.string.right), getArguments().getString(RIGHT),
                getString(R.string.mm)));

        leftSpokesLenght.setText(String.format("%s: %s%s",
                getString(R.string.left), getArguments().getString(LEFT),
                getString(R.string.mm)));
    }


    @OnClick(R.id.ok)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
