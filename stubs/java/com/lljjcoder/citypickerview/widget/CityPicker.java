/* Replacement for CityPickerView: a dialog with province/city/district wheels over a small built-in list; reports province, city, district and zip code. */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPicker {
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    /** province|city:district=zip,district=zip;city:...  one province per line */
    private static final String DATA = "北京|北京市:东城区=100010,西城区=100032,朝阳区=100020,海淀区=100080\n"
            + "上海|上海市:黄浦区=200001,徐汇区=200030,虹口区=200080,浦东新区=200120\n"
            + "广东|广州市:天河区=510630,越秀区=510030,海珠区=510220;深圳市:福田区=518000,南山区=518052,罗湖区=518001\n"
            + "浙江|杭州市:上城区=310002,西湖区=310013,滨江区=310051;宁波市:海曙区=315000,鄞州区=315100\n"
            + "江苏|南京市:玄武区=210018,鼓楼区=210009;苏州市:姑苏区=215008,吴中区=215100\n"
            + "四川|成都市:锦江区=610021,武侯区=610041,青羊区=610031";

    public static class Builder {
        private final Context context;
        private String title = "", titleBg = "#ffffff", titleColor = "#000000", confirmColor = "#000000", cancelColor = "#000000";
        private String province, city, district;
        private int textSize = 16, textColor = Color.BLACK, popBg = 0;
        private boolean provinceCyclic, cityCyclic, districtCyclic, onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int v) { textSize = v; return this; }
        public Builder title(String v) { title = v; return this; }
        public Builder backgroundPop(int v) { popBg = v; return this; }
        public Builder titleBackgroundColor(String v) { titleBg = v; return this; }
        public Builder titleTextColor(String v) { titleColor = v; return this; }
        public Builder confirTextColor(String v) { confirmColor = v; return this; }
        public Builder cancelTextColor(String v) { cancelColor = v; return this; }
        public Builder province(String v) { province = v; return this; }
        public Builder city(String v) { city = v; return this; }
        public Builder district(String v) { district = v; return this; }
        public Builder textColor(int v) { textColor = v; return this; }
        public Builder provinceCyclic(boolean v) { provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { districtCyclic = v; return this; }
        /**
         * Ignored here; the library applies the visible item count to its wheels.
         */
        public Builder visibleItemsCount(int v) { return this; }
        /**
         * Ignored here; the library applies the item padding to its wheels.
         */
        public Builder itemPadding(int v) { return this; }
        public Builder onlyShowProvinceAndCity(boolean v) { onlyProvinceAndCity = v; return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker pv, cv, dv;
    private final String[] lines = DATA.split("\n");
    private OnCityItemClickListener listener;
    private boolean chosen;

    private CityPicker(final Builder b) {
        Context c = b.context;
        dialog = new Dialog(c);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(Color.parseColor(b.titleBg));
        TextView cancel = text(c, "取消", b.cancelColor), head = text(c, b.title, b.titleColor), ok = text(c, "确定", b.confirmColor);
        head.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(head, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        pv = wheel(c, wheels, b);
        cv = wheel(c, wheels, b);
        dv = wheel(c, wheels, b);
        if (b.onlyProvinceAndCity) dv.setVisibility(View.GONE);
        root.addView(wheels);
        String[] ps = new String[lines.length];
        for (int i = 0; i < lines.length; i++) ps[i] = lines[i].split("\\|")[0];
        fill(pv, ps, b.province);
        fill(cv, cities(), b.city);
        fill(dv, districts(), b.district);
        pv.setWrapSelectorWheel(b.provinceCyclic);
        cv.setWrapSelectorWheel(b.cityCyclic);
        dv.setWrapSelectorWheel(b.districtCyclic);
        pv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int o, int n) {
                fill(cv, cities(), null);
                fill(dv, districts(), null);
            }
        });
        cv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int o, int n) {
                fill(dv, districts(), null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = true;
                dialog.dismiss();
                if (listener == null) return;
                String[] d = districtEntry();
                listener.onSelected(pv.getDisplayedValues()[pv.getValue()], cv.getDisplayedValues()[cv.getValue()],
                        b.onlyProvinceAndCity ? "" : d[0], d[1]);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (!chosen && listener != null) listener.onCancel();
            }
        });
        dialog.setContentView(root);
        if (b.popBg != 0 && dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(b.popBg));
    }

    private static TextView text(Context c, String s, String color) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(Color.parseColor(color));
        t.setPadding(30, 20, 30, 20);
        return t;
    }

    private static NumberPicker wheel(Context c, LinearLayout parent, Builder b) {
        NumberPicker p = new NumberPicker(c);
        // Text colour and size take effect only from API 29, where NumberPicker gained these
        // setters. The library draws its own wheels and applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextColor(b.textColor);
            p.setTextSize(b.textSize * c.getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static void fill(NumberPicker p, String[] values, String preset) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
        int i = preset == null ? -1 : Arrays.asList(values).indexOf(preset);
        p.setValue(Math.max(i, 0));
    }

    private String[] cityParts() {
        return lines[pv.getValue()].split("\\|")[1].split(";");
    }

    private String[] cities() {
        String[] parts = cityParts();
        String[] out = new String[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = parts[i].split(":")[0];
        return out;
    }

    private List<String[]> districtEntries() {
        List<String[]> out = new ArrayList<>();
        for (String d : cityParts()[cv.getValue()].split(":")[1].split(",")) out.add(d.split("="));
        return out;
    }

    private String[] districts() {
        List<String[]> es = districtEntries();
        String[] out = new String[es.size()];
        for (int i = 0; i < out.length; i++) out[i] = es.get(i)[0];
        return out;
    }

    private String[] districtEntry() {
        return districtEntries().get(dv.getValue());
    }

    public void show() {
        chosen = false;
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener l) {
        listener = l;
    }
}
