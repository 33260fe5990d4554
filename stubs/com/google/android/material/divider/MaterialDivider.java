// Stand-in for Material's MaterialDivider (added in material 1.5.0; the served material 1.4.0 lacks it).
package com.google.android.material.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaterialDivider extends View {
    public MaterialDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
