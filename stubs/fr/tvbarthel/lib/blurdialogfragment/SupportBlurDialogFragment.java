// Working replacement for the blur dialog library, which is not served here. While the dialog
// shows, a blurred (and, if isDimmingEnable says so, dimmed) copy of the activity's screen lies
// behind it; it is removed when the dialog goes.
package fr.tvbarthel.lib.blurdialogfragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SupportBlurDialogFragment extends DialogFragment {

    /** The screen is drawn at this fraction of its size and stretched back, which blurs it. */
    private static final int DOWN_SCALE = 8;
    private ImageView blurredBackground;

    protected boolean isDimmingEnable() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        if (blurredBackground != null || decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap small = Bitmap.createBitmap(Math.max(1, decor.getWidth() / DOWN_SCALE),
                Math.max(1, decor.getHeight() / DOWN_SCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
        decor.draw(canvas);
        if (isDimmingEnable()) canvas.drawColor(Color.argb(100, 0, 0, 0));
        blurredBackground = new ImageView(getActivity());
        blurredBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        // The blur comes only from stretching the one-eighth copy back to full size. The real
        // library also runs a blur pass with a radius, and lets subclasses set the radius and the
        // down-scale factor.
        blurredBackground.setImageBitmap(Bitmap.createScaledBitmap(small, decor.getWidth(), decor.getHeight(), true));
        decor.addView(blurredBackground, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (blurredBackground != null) {
            ((ViewGroup) blurredBackground.getParent()).removeView(blurredBackground);
            blurredBackground = null;
        }
    }
}
