/*
 * Serves three roles, depending on which constructor built it, with its Object fields holding
 * different things in each. Built with no arguments, it holds groups of drawable ids that
 * getTintList searches to pick a tint color list. Built with an activity, it is the tare-container
 * screen's state: refreshDisplay shows the next container still missing a tare barcode, and when
 * none is left it commits the list and finishes. The key and click listeners read and update these
 * same fields. The static helpers build tint lists, a layered progress drawable and a color
 * filter.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ThemeUtils;
import androidx.appcompat.widget.ResourceManagerInternal;
import app.widget.ThemeColors;

import com.norlanix.FalseResult;
import com.norlanix.TareContainerSettings;
import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;

public final class TareContainerState {

/**
 * Fields are cast back at each use, so a method works only on an instance built by the matching
 * constructor and then filled as that method expects.
 */
public final Object owner;
public Object selected;
public Object comment;
public Object plainIds;
public Object commitFlag;
public Object containers;

  /**
   * Disabled gets the disabled colorButtonNormal, pressed and focused both get the highlight
   * composited over baseColor, and the last entry gives baseColor itself. ColorStateList takes the
   * first state set that matches, so that catch-all entry must stay at the end.
   */
  public static ColorStateList createTintList(Context ctx, int baseColor) {
      int tintColor = ThemeUtils.getThemeAttrColor(ctx, com.norlanix.R.attr.colorControlHighlight);
      return new ColorStateList(
              new int[][]{
                      ThemeColors.stateDisabled,
                      ThemeColors.statePressed,
                      ThemeColors.stateFocused,
                      ThemeColors.stateDefault
              },
              new int[]{
                      ThemeUtils.getDisabledThemeAttrColor(ctx, com.norlanix.R.attr.colorButtonNormal),
                      ColorUtils.compositeColors(tintColor, baseColor),
                      ColorUtils.compositeColors(tintColor, baseColor),
                      baseColor,
              }
      );
  }

  /** Tint list for a drawable resource id; the id groups come from the arrays set by the no-argument constructor. */
  public ColorStateList getTintList(Context context, int drawableId) {
      if (drawableId == 2131230780) {
          return ContextCompat.getColorStateList(context, 2131099669);
      }
      if (drawableId == 2131230826) {
          return ContextCompat.getColorStateList(context, 2131099672);
      }
      if (drawableId == 2131230825) {
          int[][] states = new int[3][];
          int[] colors = new int[3];
          ColorStateList themeColorStateList = ThemeUtils.getThemeAttrColorStateList(context, com.norlanix.R.attr.colorSwitchThumbNormal);
          // With a stateful theme list, the disabled and default colors come from it; otherwise
          // disabled is derived from colorSwitchThumbNormal and default is that attribute's plain
          // color. Checked is colorControlActivated either way.
          if (themeColorStateList != null && themeColorStateList.isStateful()) {
              states[0] = ThemeColors.stateDisabled;
              colors[0] = themeColorStateList.getColorForState(states[0], 0);
              states[1] = ThemeColors.stateChecked;
              colors[1] = ThemeUtils.getThemeAttrColor(context, com.norlanix.R.attr.colorControlActivated);
              states[2] = ThemeColors.stateDefault;
              colors[2] = themeColorStateList.getDefaultColor();
          } else {
              states[0] = ThemeColors.stateDisabled;
              colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, com.norlanix.R.attr.colorSwitchThumbNormal);
              states[1] = ThemeColors.stateChecked;
              colors[1] = ThemeUtils.getThemeAttrColor(context, com.norlanix.R.attr.colorControlActivated);
              states[2] = ThemeColors.stateDefault;
              colors[2] = ThemeUtils.getThemeAttrColor(context, com.norlanix.R.attr.colorSwitchThumbNormal);
          }
          return new ColorStateList(states, colors);
      }
      // Three ids share createTintList and differ only in base color: colorButtonNormal, 0 (fully
      // transparent) and colorAccent.
      if (drawableId == 2131230768) {
          return createTintList(context, ThemeUtils.getThemeAttrColor(context, com.norlanix.R.attr.colorButtonNormal));
      }
      if (drawableId == 2131230762) {
          return createTintList(context, 0);
      }
      if (drawableId == 2131230767) {
          return createTintList(context, ThemeUtils.getThemeAttrColor(context, com.norlanix.R.attr.colorAccent));
      }
      // The two ids excluded here share one color list. Any other id is searched in containers,
      // commitFlag and comment in that order, then tested against one last single id, and
      // otherwise null is returned.
      if (drawableId != 2131230821 && drawableId != 2131230822) {
          // These casts need the int arrays set by the no-argument constructor; on a presenter or
          // view-holding instance they throw.
          if (containsId((int[]) this.containers, drawableId)) {
              return ThemeUtils.getThemeAttrColorStateList(context, com.norlanix.R.attr.colorControlNormal);
          }
          if (containsId((int[]) this.commitFlag, drawableId)) {
              return ContextCompat.getColorStateList(context, 2131099668);
          }
          if (containsId((int[]) this.comment, drawableId)) {
              return ContextCompat.getColorStateList(context, 2131099667);
          }
          if (drawableId == 2131230818) {
              return ContextCompat.getColorStateList(context, 2131099670);
          }
          return null;
      }
      return ContextCompat.getColorStateList(context, 2131099671);
  }
  
  /**
   * Linear scan of the array; a null array throws NullPointerException from the loop.
   */
  public static boolean containsId(int[] array, int id) {
      for (int i : array) {
          if (i == id) {
              return true;
          }
      }
      return false;
  }

  /**
   * Every field gets a group of drawable ids; getTintList reads containers, commitFlag and
   * comment.
   */
  public TareContainerState() {
	this.owner = new int[]{2131230836, 2131230834, 2131230760};
	this.containers = new int[]{2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789};
	this.plainIds = new int[]{2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832};
	this.selected = new int[]{2131230809, 2131230775, 2131230808};
	this.commitFlag = new int[]{2131230827, 2131230837};
	this.comment = new int[]{2131230763, 2131230769, 2131230764, 2131230770};
  }
  
  /**
   * Only owner is set here; containers, selected, commitFlag and comment must be assigned before
   * refreshDisplay or the listeners use them.
   */
  public TareContainerState(ContainerPurposeActivity activity) {
	this.owner =activity;
  }
  
  /**
   * Views are stored by position, so for example the search text view ends up in commitFlag and
   * the last view in comment.
   */
  public TareContainerState(ViewGroup parent, View counterfeitIcon, View warehouseProductsIcon, View searchIcon, TextView searchText, View view1) {
	  owner = parent;
	  containers = counterfeitIcon;
	  plainIds = warehouseProductsIcon;
	  selected = searchIcon;
	  commitFlag  = searchText;
	  comment  = view1;
	  }

  /** Shows the next container without a tare barcode; when none is left, commits all containers and finishes. */
  public void refreshDisplay(Context context) {
	    int index = 0;
	    // index is incremented before the check, so it is 1-based: the third of five containers
	    // shows as 3/5.
	    int totalItems = ((ArrayList<ContainerPurposeRepository$TableTareContainer>) containers).size();
	    for (ContainerPurposeRepository$TableTareContainer item : ((ArrayList<ContainerPurposeRepository$TableTareContainer>) containers)) {
	      index++;
	      // The first container with an empty tare barcode becomes selected, and the Enter handler
	      // later fills it in; the input is cleared for the next scan.
	      if(item.containerTarebc.equals("")) {
		    	 selected = item;
		      	 ((TextInputEditTextWMS) ((ContainerPurposeActivity) owner).binding.input).setText("");
		      	 String positionInfo = context.getString(2131886588) + index + "/" + totalItems;
		      	 // The text is a position line, a label line, the tare name and a blank line, plus
		      	 // a refrigerant line only when that count is above zero.
		      	 SpannableStringBuilder displayBuilder = new SpannableStringBuilder();
		      	 displayBuilder.append(positionInfo);
		      	 displayBuilder.append("\n");
		      	 displayBuilder.append(context.getString(2131886746) + " ");
		      	 displayBuilder.append("\n");
		      	 displayBuilder.append(item.nameTare);
		      	 displayBuilder.append("\n");
		      	 displayBuilder.append("\n");
		      	 if(item.qtyRefrigerantTare > 0) {
		        	  displayBuilder.append(context.getString(2131886704) + " - " + item.qtyRefrigerantTare +
		                          " " + context.getString(2131886711));
		          }
		      	 ((TextView) ((ContainerPurposeActivity) owner).binding.infoText).setText(displayBuilder);
		      	 return;
	      }
	    }
      	 ((TextInputEditTextWMS) ((ContainerPurposeActivity) owner).binding.input).setText("");
    	 // Reaching this point means every container has a tare barcode, including the case of an
    	 // empty list. The display is cleared, all containers are committed and, once the commit
    	 // succeeds, the activity finishes with FALSE.
    	 SpannableStringBuilder displayBuilder = new SpannableStringBuilder();
    	 ((TextView) ((ContainerPurposeActivity) owner).binding.infoText).setText(displayBuilder);
	     ArrayList containers = (ArrayList) this.containers;
		 Boolean commitFlag = (Boolean) this.commitFlag;
		 String comment = (String) this.comment;
		 ContainerPurposeActivity commitActivity = (ContainerPurposeActivity) this.owner;
		 // Same request as the click listener's id 0 branch: the list is copied into a typed array
		 // of its size, which is empty for an empty list.
		 ContainerPurposeRepository$TableTareContainer[] payloadArray = new ContainerPurposeRepository$TableTareContainer[containers.size()];
		 containers.toArray(payloadArray);
		 // The activity finishes only when the commit returns a result.
		 FalseResult commitResult = (FalseResult) androidx.activity.result.c.fetchOrShowError("CommitTareContainer",  new TareContainerSettings(payloadArray, commitFlag, comment), FalseResult.class, true, commitActivity);
		 if (commitResult != null)
		     commitActivity.finishWithResult((ArrayList) this.containers, Boolean.FALSE);

    }


  /**
   * Makes a three-layer drawable from two image resources at a square size read from
   * dimensionResId. The background is the first image, secondaryProgress the second, and progress
   * a horizontally repeating copy of the first.
   */
  public static LayerDrawable createProgressDrawable(ResourceManagerInternal drawableCache, Context context, int dimensionResId) {
	  int progressDrawableBaseResId = 2131230823;
	  int progressDrawableLayerResId = 2131230824;
      int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimensionResId);
      Drawable baseDrawable = drawableCache.getDrawable(context, progressDrawableBaseResId);
      Drawable layerDrawable = drawableCache.getDrawable(context, progressDrawableLayerResId);
      Bitmap bitmap;
      Canvas canvas;
      BitmapDrawable progressDrawable;
      BitmapDrawable secondaryProgressDrawable;
      // A bitmap drawable already at the exact size is reused as the background. Progress gets a
      // new BitmapDrawable over the same bitmap, so setting its tile mode does not touch the
      // background.
      if ((baseDrawable instanceof BitmapDrawable)
              && baseDrawable.getIntrinsicWidth() == dimensionPixelSize
              && baseDrawable.getIntrinsicHeight() == dimensionPixelSize) {
          BitmapDrawable bitmapDrawable = (BitmapDrawable) baseDrawable;
          progressDrawable = new BitmapDrawable(bitmapDrawable.getBitmap());
          secondaryProgressDrawable = bitmapDrawable;
      } else {
          // Otherwise the image is drawn into a new square ARGB_8888 bitmap, which both layers
          // then wrap.
          bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
          canvas = new Canvas(bitmap);
          baseDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
          baseDrawable.draw(canvas);
          secondaryProgressDrawable = new BitmapDrawable(bitmap);
          progressDrawable = new BitmapDrawable(bitmap);
      }
      // Repeating along x makes the progress layer tile across the width instead of stretching.
      progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
      BitmapDrawable layerBitmapDrawable;
      // The second image goes through the same size test and redraw, but keeps default tiling.
      if ((layerDrawable instanceof BitmapDrawable)
              && layerDrawable.getIntrinsicWidth() == dimensionPixelSize
              && layerDrawable.getIntrinsicHeight() == dimensionPixelSize) {
          layerBitmapDrawable = (BitmapDrawable) layerDrawable;
      } else {
          bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
          canvas = new Canvas(bitmap);
          layerDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
          layerDrawable.draw(canvas);
          layerBitmapDrawable = new BitmapDrawable(bitmap);
      }
      LayerDrawable layerList = new LayerDrawable(
              new Drawable[] {secondaryProgressDrawable, layerBitmapDrawable, progressDrawable});
      // These ids let a ProgressBar find its background, secondary and primary layers.
      layerList.setId(0, android.R.id.background);
      layerList.setId(1, android.R.id.secondaryProgress);
      layerList.setId(2, android.R.id.progress);
      return layerList;
  }

  public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
	  // mutate() keeps the filter from reaching other drawables that share this constant state. A
	  // null mode falls back to SRC_IN.
	  drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode == null ? PorterDuff.Mode.SRC_IN : mode));
  }
  
}
