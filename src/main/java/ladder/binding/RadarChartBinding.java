/*
 * Abstract holder for a screen with a RadarChart, two image buttons, two text buttons, two
 * constraint layouts and a summary text. The constructor stores each view a subclass supplies and
 * forwards the component, root and field count to ViewDataBinding. The class has no data fields or update
 * logic of its own.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import com.github.mikephil.charting.charts.RadarChart;
import androidx.databinding.ViewDataBinding;

public abstract class RadarChartBinding extends ViewDataBinding {
   public final ConstraintLayout contentLayout;
   public final CcWidgetImageClickView upButton;
   public final CcWidgetImageClickView downButton;
   /**
    * The chart is stored as given; nothing in this class configures it.
    */
   public final RadarChart radarChart;
   public final CcWidgetTextClickView firstButton;
   public final CcWidgetTextClickView secondButton;
   public final ConstraintLayout footerLayout;
   public final TextView summaryText;

   public RadarChartBinding(Object bindingComponent, View root, int fieldCount, ConstraintLayout contentLayout, CcWidgetImageClickView upButton, CcWidgetImageClickView downButton, RadarChart radarChart, CcWidgetTextClickView firstButton, CcWidgetTextClickView secondButton, ConstraintLayout footerLayout, TextView summaryText) {
      super(bindingComponent, root, fieldCount);
      this.contentLayout = contentLayout;
      this.upButton = upButton;
      this.downButton = downButton;
      this.radarChart = radarChart;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.footerLayout = footerLayout;
      this.summaryText = summaryText;
   }
}
