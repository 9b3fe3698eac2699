/*
 * Holds eight view references under fixed generic field names, so one type can serve several
 * layouts. Each of the four constructors accepts a different set of concrete views and assigns
 * them to the fields in its own mapping. As a result, a field such as recyclerView holds a
 * TextView in one layout and a RecyclerView in another. The fields are typed View, apart from
 * listContainer, which is a ViewGroup, so readers must cast to the concrete type used by the
 * constructor that built the holder.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.view.TextInputEditTextWMS;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputLayout;

public final class TaskListHolder {
   public final View containerView;
   public final View contentView;
   public final View detailView;
   public final View footerView;
   public final View labelView;
   public final ViewGroup listContainer;
   public final View recyclerView;
   public final View toolbarView;

   /**
    * Maps a list layout: LinearLayouts go into containerView, listContainer and footerView, the
    * edit text into contentView, and four TextViews into labelView, recyclerView, detailView and
    * toolbarView.
    */
   public TaskListHolder(LinearLayout containerView, TextInputEditTextWMS contentView, LinearLayout listContainer, LinearLayout footerView, TextView labelView, TextView recyclerView, TextView detailView, TextView toolbarView) {
      this.containerView = containerView;
      this.contentView = contentView;
      this.listContainer = listContainer;
      this.footerView = footerView;
      this.labelView = labelView;
      this.recyclerView = recyclerView;
      this.detailView = detailView;
      this.toolbarView = toolbarView;
   }

   /**
    * Maps a form layout: labelView takes the ConstraintLayout, contentView and containerView the
    * two edit texts, listContainer and footerView their TextInputLayouts, detailView a
    * LinearLayout and recyclerView a RecyclerView.
    */
   public TaskListHolder(ConstraintLayout labelView, TextInputEditTextWMS contentView, TextInputLayout listContainer, TextInputEditTextWMS containerView, TextInputLayout footerView, LinearLayout detailView, RecyclerView recyclerView, TextView toolbarView) {
      this.labelView = labelView;
      this.contentView = contentView;
      this.listContainer = listContainer;
      this.containerView = containerView;
      this.footerView = footerView;
      this.detailView = detailView;
      this.recyclerView = recyclerView;
      this.toolbarView = toolbarView;
   }

   /**
    * Maps a chart layout: contentView takes the ConstraintLayout, containerView the LineChart and
    * listContainer the PieChart, which fits the ViewGroup field. The five TextViews fill
    * footerView through toolbarView in argument order.
    */
   public TaskListHolder(ConstraintLayout contentView, LineChart containerView, PieChart listContainer, TextView footerView, TextView labelView, TextView recyclerView, TextView detailView, TextView toolbarView) {
      this.contentView = contentView;
      this.containerView = containerView;
      this.listContainer = listContainer;
      this.footerView = footerView;
      this.labelView = labelView;
      this.recyclerView = recyclerView;
      this.detailView = detailView;
      this.toolbarView = toolbarView;
   }

   /**
    * Maps a toolbar screen: labelView takes a Button, recyclerView and detailView two
    * RecyclerViews, and toolbarView the Toolbar. contentView and containerView take the edit
    * texts, with their TextInputLayouts in listContainer and footerView.
    */
   public TaskListHolder(ConstraintLayout root, TextInputEditTextWMS contentView, TextInputLayout listContainer, Button labelView, RecyclerView recyclerView, RecyclerView detailView, Toolbar toolbarView, TextInputEditTextWMS containerView, TextInputLayout footerView) {
      this.contentView = contentView;
      this.listContainer = listContainer;
      this.labelView = labelView;
      this.recyclerView = recyclerView;
      this.detailView = detailView;
      this.toolbarView = toolbarView;
      this.containerView = containerView;
      this.footerView = footerView;
   }
}
