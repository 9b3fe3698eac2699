/*
 * Creates a vertical Guideline on each apply, adds it to the binding's ConstraintLayout and places
 * it at index * ratio / count of the width. With ratio 1 and count 4, index 1 lands at 0.25, so
 * mapping indices 0 to count gives evenly spaced lines.
 */
package app.document.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.databinding.CargoItemBinding;

import java.util.function.IntFunction;

public final class GuidelineFactory implements IntFunction {
   public final Context context;
   public final CargoItemBinding container;
   public final float ratio;
   public final int count;

   public GuidelineFactory(Context context, CargoItemBinding container, float ratio, int count) {
      this.context = context;
      this.container = container;
      this.ratio = ratio;
      this.count = count;
   }

   @Override
   public final Object apply(int index) {
      Guideline guideline = new Guideline(this.context);
      // A generated id lets other views be constrained to the new guideline.
      guideline.setId(View.generateViewId());
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
      params.orientation = 1;
      guideline.setLayoutParams(params);
      ((ConstraintLayout) this.container.layout).addView(guideline);
      // The float ratio makes the division fractional: ratio 1, count 3 and index 1 give about
      // 0.333, not 0.
      guideline.setGuidelinePercent(index * this.ratio / this.count);
      return guideline;
   }
}
