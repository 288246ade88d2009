/*
 * Backs four different lists with one RecyclerView adapter, chosen by the mode given to the
 * constructor: transaction history rows, dashboard menu tiles, bank method cards and the full menu
 * grid. onCreateViewHolder inflates the layout for the mode and stores its child views in a
 * holder, and onBindViewHolder casts that holder back to the same type and fills it from the item
 * at the position. Because mode is final, both methods take the same switch branch for the life of
 * the adapter, which keeps those casts matched. The activity is also cast to a specific screen
 * type per mode, so each mode must be built with its matching activity.
 */
package app.ui2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.v38s.BankActivity;
import com.v38s.DashboardActivity;
import com.v38s.R;
import com.v38s.RiwayatActivity;
import com.v38s.SemuamenuActivity;
import com.v38s.models.DataItem;
import com.v38s.models.MenuItemModel;
import com.v38s.models.MetodeModel;

import holders.MenuViewHolder;
import holders.MethodViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class DashboardListAdapter extends RecyclerView.Adapter {
    // Selects the screen: 0 transaction history, 1 dashboard menu, 2 bank methods, otherwise all menus
    public final int mode;
    /**
     * Host screen, cast in onCreateViewHolder and in the Glide calls to the activity type for the
     * current mode; a different activity type throws ClassCastException there.
     */
    public final AppCompatActivity activity;
    /**
     * Untyped list whose elements depend on mode: DataItem for 0, MenuItemModel for 1 and the
     * default mode, MetodeModel for 2. It is stored as given and read by index when binding.
     */
    public List items;
    public Object extra;

    /**
     * The last argument is the mode; see the field comment for its values.
     */
    public DashboardListAdapter(AppCompatActivity appCompatActivity, List list, Object obj, int i2) {
        mode = i2;
        this.activity = appCompatActivity;
        this.items = list;
        this.extra = obj;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Each branch sets every view it uses, and where the holder is recycled it resets looks left
     * by an earlier item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i2) {
        String str;
        switch (this.mode) {
            case 0:
                RiwayatViewHolder transactionViewHolder = (RiwayatViewHolder) recyclerViewHolder;
                final DataItem dataItem = (DataItem) this.items.get(i2);
                transactionViewHolder.primaryText.setText(dataItem.getKodeTransaksi());
                transactionViewHolder.secondaryText.setText(dataItem.getJenisTransaksi());
                transactionViewHolder.timeText.setText(dataItem.getTanggal());
                // Groups thousands and drops decimals, e.g. 1500000.0 becomes "Rp 1,500,000" under
                // a locale that uses commas. The %f conversion accepts only floating-point or
                // BigDecimal values, so an integer amount would throw.
                transactionViewHolder.tertiaryText.setText("Rp " + String.format("%,.0f", dataItem.getJumlah()));
                String status = dataItem.getStatus();
                transactionViewHolder.statusText.setText(status);
                // Berhasil is green, Gagal red, any other status orange; a null status would throw
                // on equalsIgnoreCase.
                if (status.equalsIgnoreCase("Berhasil")) {
                    transactionViewHolder.statusText.setTextColor(Color.parseColor("#4CAF50"));
                } else if (status.equalsIgnoreCase("Gagal")) {
                    transactionViewHolder.statusText.setTextColor(Color.parseColor("#F44336"));
                } else {
                    transactionViewHolder.statusText.setTextColor(Color.parseColor("#FF9800"));
                }
                // The first argument selects which action ActionClickListener runs; this row
                // passes its DataItem along.
                transactionViewHolder.itemView.setOnClickListener(new ActionClickListener(4, this, dataItem));
                return;
            case 1:
                final MenuViewHolder menuViewHolder = (MenuViewHolder) recyclerViewHolder;
                final MenuItemModel menuItemModel = (MenuItemModel) this.items.get(i2);
                // A null entry is skipped, so the recycled holder keeps whatever it showed before.
                if (menuItemModel != null) {
                    TextView textView2 = menuViewHolder.nameText;
                    LinearLayout linearLayout = menuViewHolder.maintenanceOverlay;
                    TextView textView3 = menuViewHolder.comingSoonBadge;
                    CardView cardView = menuViewHolder.menuCard;
                    // Falls back to the label "Menu" when the name is null or empty.
                    textView2.setText(!TextUtils.isEmpty(menuItemModel.getAppName()) ? menuItemModel.getAppName() : "Menu");
                    String iconUrl = menuItemModel.getIconUrl();
                    if (TextUtils.isEmpty(iconUrl)) {
                        str = null;
                    } else {
                        // Turns escaped "\/" into "/" and trims. A value not starting with "http"
                        // is taken as a file name under the backend's icon path, e.g. "pulsa.png"
                        // becomes baseUrl() + "users/api/uploads/icons/pulsa.png".
                        String strReplace = iconUrl.replace("\\/", "/").trim();
                        if (!strReplace.startsWith("http")) {
                            strReplace = com.v38s.api.BackendConfig.baseUrl() + "users/api/uploads/icons/".concat(strReplace);
                        }
                        str = strReplace;
                    }
                    // A null URL, like a failed load, ends on the placeholder icon, since
                    // placeholder and error use the same drawable.
                    Glide.with((DashboardActivity) this.activity)
                            .load(str).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(menuViewHolder.iconView);
                    // The badge is hidden first and shown again only for the Soon status.
                    textView3.setVisibility(View.GONE);
                    boolean zEqualsIgnoreCase = "Maintenance".equalsIgnoreCase(menuItemModel.getStatus());
                    boolean zEqualsIgnoreCase2 = "Soon".equalsIgnoreCase(menuItemModel.getStatus());
                    // Maintenance shows the overlay and dims the card to 60% without clickability;
                    // Soon dims it, shows the badge and gets a listener that carries no item; any
                    // other status, null included, restores full opacity.
                    if (zEqualsIgnoreCase) {
                        linearLayout.setVisibility(View.VISIBLE);
                        cardView.setAlpha(0.6f);
                        cardView.setClickable(false);
                    } else if (zEqualsIgnoreCase2) {
                        linearLayout.setVisibility(View.GONE);
                        cardView.setAlpha(0.6f);
                        textView3.setVisibility(View.VISIBLE);
                        // This app.ui.ActionClickListener is a different class from the
                        // ActionClickListener used elsewhere here and receives only the adapter
                        // and a code.
                        cardView.setOnClickListener(new app.ui.ActionClickListener(this, 24));
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        cardView.setAlpha(1.0f);
                        textView3.setVisibility(View.GONE);
                        // setOnClickListener also makes the card clickable again after an earlier
                        // Maintenance bind set it unclickable.
                        cardView.setOnClickListener(new ActionClickListener(8, this, menuItemModel));
                    }
                }
                return;
            case 2:
                MethodViewHolder methodViewHolder = (MethodViewHolder) recyclerViewHolder;
                MetodeModel metodeModel = (MetodeModel) this.items.get(i2);
                TextView textView4 = methodViewHolder.nameText;
                CardView cardView2 = methodViewHolder.card;
                textView4.setText(metodeModel.getNama());
                // The icon is a local drawable resource id, not a URL.
                methodViewHolder.iconView.setImageResource(metodeModel.getIconRes());
                // Static methods are greyed out and given an EmptyClickListener, then the method
                // returns early.
                if (metodeModel.isStatic()) {
                    cardView2.setCardBackgroundColor(Color.parseColor("#EEEEEE"));
                    textView4.setTextColor(Color.GRAY);
                    cardView2.setOnClickListener(new EmptyClickListener(1));
                    return;
                }
                // -1 as an ARGB int is opaque white. Background and text color are set on every
                // bind because a recycled card may still be greyed from a static method.
                cardView2.setCardBackgroundColor(-1);
                textView4.setTextColor(Color.BLACK);
                cardView2.setOnClickListener(new ActionClickListener(9, this, metodeModel));
                return;
            default:
                // Same holder type and layout as mode 1, but the Glide context is the
                // SemuamenuActivity.
                MenuViewHolder semuaMenuViewHolder = (MenuViewHolder) recyclerViewHolder;
                final MenuItemModel menuItemModel2 = (MenuItemModel) this.items.get(i2);
                if (menuItemModel2 != null) {
                    TextView textView5 = semuaMenuViewHolder.nameText;
                    LinearLayout linearLayout2 = semuaMenuViewHolder.maintenanceOverlay;
                    TextView textView6 = semuaMenuViewHolder.comingSoonBadge;
                    CardView cardView3 = semuaMenuViewHolder.menuCard;
                    textView5.setText(!TextUtils.isEmpty(menuItemModel2.getAppName()) ? menuItemModel2.getAppName() : "Menu");
                    String iconUrl2 = menuItemModel2.getIconUrl();
                    if (!TextUtils.isEmpty(iconUrl2)) {
                        iconUrl2 = iconUrl2.replace("\\/", "/").trim();
                        if (!iconUrl2.startsWith("http")) {
                            iconUrl2 = com.v38s.api.BackendConfig.baseUrl() + "users/api/uploads/icons/".concat(iconUrl2);
                        }
                    }
                    Glide.with((SemuamenuActivity) this.activity)
                            .load(TextUtils.isEmpty(iconUrl2) ? null : iconUrl2).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(semuaMenuViewHolder.iconView);
                    // Unlike mode 1, badge, overlay and alpha are reset before the status check,
                    // so each recycled tile starts from the normal look.
                    textView6.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    cardView3.setAlpha(1.0f);
                    String status2 = menuItemModel2.getStatus();
                    boolean zEqualsIgnoreCase3 = "Maintenance".equalsIgnoreCase(status2);
                    boolean zEqualsIgnoreCase4 = "Soon".equalsIgnoreCase(status2);
                    if (zEqualsIgnoreCase3) {
                        linearLayout2.setVisibility(View.VISIBLE);
                        cardView3.setAlpha(0.6f);
                        cardView3.setClickable(false);
                        cardView3.setOnClickListener(null);
                    } else if (zEqualsIgnoreCase4) {
                        cardView3.setAlpha(0.6f);
                        textView6.setVisibility(View.VISIBLE);
                        // Soon uses code 25 here where mode 1 uses 24.
                        cardView3.setOnClickListener(new app.ui.ActionClickListener(this, 25));
                    } else {
                        cardView3.setClickable(true);
                        // Normal status uses action code 14 with the item, where mode 1 uses 8.
                        cardView3.setOnClickListener(new ActionClickListener(14, this, menuItemModel2));
                    }
                }
                return;
        }
    }

    /**
     * Inflates without attaching to the parent, leaving that to RecyclerView, and looks up child
     * views once here so binding needs no findViewById.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View viewInflate;
        switch (this.mode) {
            case 0:
                viewInflate = LayoutInflater.from((RiwayatActivity) this.activity).inflate(R.layout.item_transaksi, viewGroup, false);
                RiwayatViewHolder transactionViewHolder = new RiwayatViewHolder(viewInflate);
                transactionViewHolder.primaryText = viewInflate.findViewById(R.id.kode);
                transactionViewHolder.secondaryText = viewInflate.findViewById(R.id.deskripsi);
                transactionViewHolder.timeText = viewInflate.findViewById(R.id.tanggal);
                transactionViewHolder.tertiaryText = viewInflate.findViewById(R.id.jumlah);
                transactionViewHolder.statusText = (TextView) viewInflate.findViewById(R.id.status);
                return transactionViewHolder;
            case 1:
                viewInflate = LayoutInflater.from((DashboardActivity) this.activity).inflate(R.layout.item_menu_dashboard, viewGroup, false);
                MenuViewHolder menuViewHolder = new MenuViewHolder(viewInflate);
                menuViewHolder.iconView = (ImageView) viewInflate.findViewById(R.id.icon);
                menuViewHolder.nameText = (TextView) viewInflate.findViewById(R.id.name_text);
                menuViewHolder.maintenanceOverlay = (LinearLayout) viewInflate.findViewById(R.id.maintenance_overlay);
                menuViewHolder.comingSoonBadge = (TextView) viewInflate.findViewById(R.id.coming_soon_badge);
                menuViewHolder.menuCard = (CardView) viewInflate.findViewById(R.id.menu_card);
                return menuViewHolder;
            case 2:
                viewInflate = LayoutInflater.from((BankActivity) this.activity).inflate(R.layout.item_metode_bank, viewGroup, false);
                MethodViewHolder methodViewHolder = new MethodViewHolder(viewInflate);
                methodViewHolder.iconView = viewInflate.findViewById(R.id.method_icon);
                methodViewHolder.nameText = viewInflate.findViewById(R.id.method_name);
                // The root of item_metode_bank is itself the CardView, so the inflated view is
                // cast directly.
                methodViewHolder.card = (CardView) viewInflate;
                return methodViewHolder;
            default:
                // The default mode reuses the dashboard menu layout and view ids.
                viewInflate = LayoutInflater.from((SemuamenuActivity) this.activity).inflate(R.layout.item_menu_dashboard, viewGroup, false);
                MenuViewHolder semuaMenuViewHolder = new MenuViewHolder(viewInflate);
                semuaMenuViewHolder.iconView = (ImageView) viewInflate.findViewById(R.id.icon);
                semuaMenuViewHolder.nameText = (TextView) viewInflate.findViewById(R.id.name_text);
                semuaMenuViewHolder.maintenanceOverlay = (LinearLayout) viewInflate.findViewById(R.id.maintenance_overlay);
                semuaMenuViewHolder.comingSoonBadge = (TextView) viewInflate.findViewById(R.id.coming_soon_badge);
                semuaMenuViewHolder.menuCard = (CardView) viewInflate.findViewById(R.id.menu_card);
                return semuaMenuViewHolder;
        }
    }

    /**
     * Dashboard shortcut: mode 1 with a new empty list, so getItemCount is 0 until items is
     * replaced.
     */
    public DashboardListAdapter(DashboardActivity dashboardActivity) {
        this.mode = 1;
        this.items = new ArrayList();
        this.activity = dashboardActivity;
    }
}
