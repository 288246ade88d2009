/*
 * A RecyclerView adapter whose kind, fixed by the constructor, decides in every callback how items
 * is cast, which row layout onCreateViewHolder inflates and how onBindViewHolder fills it. Items
 * and context are untyped. For most kinds items is a List and context an activity or handler that
 * the matching branches cast to. The chat kind instead keeps an AsyncListDiffer in items and the
 * current user's sender id in context. Only the chat kind gets two row types from getItemViewType,
 * and onCreateViewHolder and onBindViewHolder must agree on that split; clicks on bound rows go to
 * ActionClickListener with an integer code and the row's item.
 */
package app.ui2;

import android.graphics.Color;

import com.v38s.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.v38s.NewsActivity;
import com.v38s.models.Berita;
import com.v38s.models.ChatMessage;
import com.v38s.models.MyRepProduk;
import com.v38s.models.Pengungkapan;
import com.v38s.models.ProdukData;
import com.v38s.models.ProdukEmoney;
import com.v38s.models.ProdukGame;
import com.v38s.models.ProdukPulsa;
import com.v38s.models.Promo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.holders.ChatOtherHolder;
import app.holders.ChatSelfHolder;
import app.holders.GameHolder;
import app.holders.ImageHolder;
import app.holders.MyRepHolder;
import app.holders.NewsHolder;
import app.holders.PengungkapanHolder;
import app.holders.ProdukDataHolder;
import app.holders.PromoHolder;
import app.holders.PulsaHolder;

// One adapter for several lists; kind selects the item layout and the binding.
public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's life; 0 to 9 select their own branch, and any other value, negatives
     * included, falls to the default branch, which shows ProdukPulsa rows.
     */
    public final int kind;
    /**
     * Cast differently per kind: AppCompatActivity for 2, NewsActivity for 3 and Context for 7
     * when inflating or loading images, PaketDataResultHandler for 8, and a String sender id for
     * 4. A value of the wrong type surfaces as a ClassCastException at the first create or bind
     * that casts it.
     */
    public Object context;
    /**
     * Stored as given and never copied, so changes the owner makes to the list show only after the
     * owner notifies the adapter.
     */
    public Object items;

    /**
     * Builds a kind 1 adapter with items and context both null; items must be set to an ArrayList
     * of ProdukEmoney before the RecyclerView asks for a count, because that branch calls size
     * with no null check.
     */
    public ContentAdapter() {
        this.kind = 1;
    }

    /**
     * Only kinds 3, 6 and the default kind report 0 for a null list; the others need a list set.
     * Kind 4 counts the differ's current list, which submitList installs.
     */
    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((List) this.items).size();
            case 1:
                // Kind 1 needs an ArrayList specifically; any other List implementation fails this
                // cast.
                return ((ArrayList) this.items).size();
            case 2:
                return ((List) this.items).size();
            case 3:
                List list = (List) this.items;
                return list != null ? list.size() : 0;
            case 4:
                return ((AsyncListDiffer) this.items).getCurrentList().size();
            case 5:
                return ((List) this.items).size();
            case 6:
                List list2 = (List) this.items;
                return list2 != null ? list2.size() : 0;
            case 7:
                return ((List) this.items).size();
            case 8:
                return ((List) this.items).size();
            case 9:
                return ((List) this.items).size();
            default:
                List list3 = (List) this.items;
                return list3 != null ? list3.size() : 0;
        }
    }

    /**
     * Only the chat kind returns its own types; every other kind gets the RecyclerView default of
     * 0, so each has a single row type and onCreateViewHolder ignores the type for them.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 4:
                // 1 marks a message sent by the current user, 2 any other message.
                ChatMessage chatMessage =
                        (ChatMessage) ((AsyncListDiffer) this.items).getCurrentList().get(i);
                // With context "u7", a message from "u7" gives 1, while one from "u9", "BOT" or
                // "agent" gives 2, and so does a null message or null sender. The bot and agent
                // checks come before the id comparison, so they win even when the current id is
                // itself "bot".
                return (chatMessage == null
                                || chatMessage.getSenderId() == null
                                || "bot".equalsIgnoreCase(chatMessage.getSenderId())
                                || "agent".equalsIgnoreCase(chatMessage.getSenderId())
                                || !((String) this.context).equals(chatMessage.getSenderId()))
                        ? 2
                        : 1;
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Reads the item at position i from the collection the kind uses and writes its fields into
     * the holder's views, without checking i against the size; the holder must be the class
     * onCreateViewHolder made for the same kind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        switch (this.kind) {
            case 0:
                TextHolder textHolder = (TextHolder) recyclerViewHolder;
                String text = (String) ((List) this.items).get(i);
                textHolder.label.setText(text);
                // The whole row is clickable and passes code 0 with the row's string;
                // ActionClickListener decides what that code does.
                textHolder.itemView.setOnClickListener(new ActionClickListener(0, this, text));
                break;
            case 1:
                PaymentItemViewHolder paymentItemViewHolder = (PaymentItemViewHolder) recyclerViewHolder;
                ProdukEmoney emoney = (ProdukEmoney) ((ArrayList) this.items).get(i);
                paymentItemViewHolder.nameView.setText(emoney.getNama());
                paymentItemViewHolder.codeView.setText(emoney.getKode());
                // The id-ID locale groups thousands with a dot, so a price of 150000 shows as "Rp
                // 150.000". A new formatter is built on every bind.
                NumberFormat currencyInstance =
                        NumberFormat.getInstance(new Locale("id", "ID"));
                paymentItemViewHolder.priceView.setText(
                        "Rp " + currencyInstance.format(emoney.getHarga()));
                // For this kind only the buy button is clickable, not the whole row.
                paymentItemViewHolder.buyButton.setOnClickListener(
                        new ActionClickListener(1, this, emoney));
                break;
            case 2:
                ImageHolder imageHolder = (ImageHolder) recyclerViewHolder;
                String imageUrl = (String) ((List) this.items).get(i);
                // Glide is bound to the activity in context, so these loads follow that activity's
                // lifecycle; the placeholder shows while loading and the error banner if the URL
                // fails.
                Glide.with((AppCompatActivity) this.context)
                        .load(imageUrl)
                        .placeholder(R.drawable.banner_placeholder)
                        .error(R.drawable.banner_error)
                        .into(imageHolder.imageView);
                break;
            case 3:
                NewsHolder newsHolder = (NewsHolder) recyclerViewHolder;
                Berita berita = (Berita) ((List) this.items).get(i);
                // A null title shows "-".
                newsHolder.titleView.setText(
                        berita.getJudul() != null ? berita.getJudul() : "-");
                String gambar = berita.getGambar();
                // Relative paths are made absolute: "../../img/a.jpg" has one leading "../../"
                // removed and becomes baseUrl() + "img/a.jpg". Values starting with "http",
                // "https" included, pass through unchanged, as do null and empty ones. Placeholder
                // and error use the same drawable, so a missing or failing image looks like one
                // still loading.
                if (gambar != null
                        && !gambar.isEmpty()
                        && !gambar.startsWith("http")) {
                    gambar = com.v38s.api.BackendConfig.baseUrl() + gambar.replaceFirst("^\\.\\./\\.\\./", "");
                }
                Glide.with((NewsActivity) this.context)
                        .load(gambar)
                        .placeholder(R.drawable.news_placeholder)
                        .error(R.drawable.news_placeholder)
                        .into(newsHolder.imageView);
                // Row clicks carry code 6 and the Berita item.
                newsHolder.itemView.setOnClickListener(
                        new ActionClickListener(6, this, berita));
                break;
            case 4:
                // The item, the count and the view type all come from the differ's current list,
                // which changes only when the differ publishes a newly diffed list.
                ChatMessage chatMessage =
                        (ChatMessage) ((AsyncListDiffer) this.items).getCurrentList().get(i);
                // The cast must match what onCreateViewHolder created for this row: ChatSelfHolder for view type 1,
                // ChatOtherHolder for the rest.
                if (recyclerViewHolder.getItemViewType() == 1) {
                    ChatSelfHolder chatSelfHolder = (ChatSelfHolder) recyclerViewHolder;
                    chatSelfHolder.textView.setText(chatMessage.getText());
                    // Both row types force black text, whatever colour the layouts set.
                    chatSelfHolder.textView.setTextColor(Color.BLACK);
                } else {
                    ChatOtherHolder chatOtherHolder = (ChatOtherHolder) recyclerViewHolder;
                    chatOtherHolder.textView.setText(chatMessage.getText());
                    chatOtherHolder.textView.setTextColor(Color.BLACK);
                }
                break;
            case 5:
                GameHolder gameHolder = (GameHolder) recyclerViewHolder;
                ProdukGame game = (ProdukGame) ((List) this.items).get(i);
                // The price is a string the model already formats; unlike kind 1, no locale
                // formatting happens here.
                gameHolder.nameView.setText(game.getNama());
                gameHolder.priceView.setText(game.getHargaFormatted());
                gameHolder.itemView.setOnClickListener(
                        new ActionClickListener(7, this, game));
                break;
            case 6:
                MyRepHolder myRepHolder = (MyRepHolder) recyclerViewHolder;
                MyRepProduk produk = (MyRepProduk) ((List) this.items).get(i);
                // A null entry returns without touching the holder, so a recycled row keeps the
                // texts and click listener of the item it showed before.
                if (produk != null) {
                    myRepHolder.nameView.setText(produk.getNama());
                    myRepHolder.codeView.setText("Kode: " + produk.getKode());
                    // The admin value is appended as it prints after "Rp ", with no thousands
                    // grouping.
                    myRepHolder.adminView.setText("Admin: Rp " + produk.getAdmin());
                    myRepHolder.itemView.setOnClickListener(
                            new ActionClickListener(10, this, produk));
                    break;
                } else {
                    return;
                }
            case 7:
                PengungkapanHolder pengungkapanHolder = (PengungkapanHolder) recyclerViewHolder;
                Pengungkapan pengungkapan = (Pengungkapan) ((List) this.items).get(i);
                pengungkapanHolder.titleView.setText(pengungkapan.getJudul());
                pengungkapanHolder.dateView.setText(pengungkapan.getCreatedAt());
                // Flag 0 is the legacy HTML mode, and this two-argument fromHtml exists only from
                // API level 24; the content is shown as styled text rather than raw markup.
                pengungkapanHolder.contentView.setText(Html.fromHtml(pengungkapan.getIsi(), 0));
                break;
            case 8:
                ProdukDataHolder produkDataHolder = (ProdukDataHolder) recyclerViewHolder;
                ProdukData data = (ProdukData) ((List) this.items).get(i);
                // Kind 8 needs context to be a PaketDataResultHandler, and that handler, not this
                // adapter, becomes the click listener's target.
                PaketDataResultHandler paketDataResultHandler =
                        (PaketDataResultHandler) this.context;
                produkDataHolder.nameView.setText(data.getNama());
                produkDataHolder.codeView.setText(data.getKode());
                produkDataHolder.priceView.setText(data.getHargaFormatted());
                produkDataHolder.itemView.setOnClickListener(
                        new ActionClickListener(11, paketDataResultHandler, data));
                break;
            case 9:
                PromoHolder promoHolder = (PromoHolder) recyclerViewHolder;
                Promo promo = (Promo) ((List) this.items).get(i);
                promoHolder.titleView.setText(promo.getJudul());
                promoHolder.codeView.setText("Kode: " + promo.getCode());
                // "%.0f" rounds half up to a whole number with no grouping, in the default locale:
                // 12500.0 shows 12500 and 2500.5 shows 2501.
                promoHolder.discountView.setText(
                        "Diskon: Rp " + String.format("%.0f", promo.getPotongan()));
                promoHolder.endDateView.setText("Berlaku sampai: " + promo.getEndDate());
                promoHolder.promoForView.setText("Promo untuk: " + promo.getPromoUntuk());
                promoHolder.itemView.setOnClickListener(
                        new ActionClickListener(12, this, promo));
                break;
            default:
                // Every kind outside 0 to 9 binds as a ProdukPulsa row; a null name or null
                // formatted price shows "-".
                PulsaHolder pulsaHolder = (PulsaHolder) recyclerViewHolder;
                ProdukPulsa pulsa = (ProdukPulsa) ((List) this.items).get(i);
                if (pulsa != null) {
                    pulsaHolder.nameView.setText(
                            pulsa.getNama() != null ? pulsa.getNama() : "-");
                    pulsaHolder.priceView.setText(
                            pulsa.getHargaFormatted() != null
                                    ? pulsa.getHargaFormatted()
                                    : "-");
                    pulsaHolder.itemView.setOnClickListener(
                            new ActionClickListener(13, this, pulsa));
                    break;
                } else {
                    return;
                }
        }
    }

    /**
     * Inflates the kind's row layout with attachToRoot false, because RecyclerView attaches rows
     * itself. It then stores the looked-up child views in the holder's public fields for
     * onBindViewHolder to use.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                View stringView =
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_bank, viewGroup, false);
                TextHolder textHolder = new TextHolder(stringView);
                textHolder.label = stringView.findViewById(R.id.bank_name_text);
                return textHolder;
            case 1:
                View emoneyView =
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_emoney, viewGroup, false);
                PaymentItemViewHolder paymentItemViewHolder =
                        new PaymentItemViewHolder(emoneyView);
                paymentItemViewHolder.nameView =
                        emoneyView.findViewById(R.id.product_name);
                paymentItemViewHolder.codeView =
                        emoneyView.findViewById(R.id.product_code);
                paymentItemViewHolder.priceView =
                        emoneyView.findViewById(R.id.product_price);
                paymentItemViewHolder.buyButton =
                        emoneyView.findViewById(R.id.btn_buy);
                return paymentItemViewHolder;
            case 2:
                // Kinds 2, 3 and 7 inflate from the context field rather than the parent's
                // context, so context must already hold that type when the first row is created.
                View sliderView =
                        LayoutInflater.from((AppCompatActivity) this.context)
                                .inflate(R.layout.item_banner, viewGroup, false);
                ImageHolder imageHolder = new ImageHolder(sliderView);
                imageHolder.imageView =
                        sliderView.findViewById(R.id.banner_image);
                return imageHolder;
            case 3:
                View newsView =
                        LayoutInflater.from((NewsActivity) this.context)
                                .inflate(R.layout.item_berita, viewGroup, false);
                NewsHolder newsHolder = new NewsHolder(newsView);
                newsHolder.imageView =
                        newsView.findViewById(R.id.news_image);
                newsHolder.titleView =
                        newsView.findViewById(R.id.news_title);
                return newsHolder;
            case 4:
                RecyclerView.ViewHolder chatHolder;
                // Type 1 gets the self layout; 2 and any other value get the other-sender layout,
                // matching the else branch in onBindViewHolder.
                if (i == 1) {
                    View sentView =
                            LayoutInflater.from(viewGroup.getContext())
                                    .inflate(R.layout.item_chat_self, viewGroup, false);
                    chatHolder = new ChatSelfHolder(sentView);
                } else {
                    View receivedView =
                            LayoutInflater.from(viewGroup.getContext())
                                    .inflate(R.layout.item_chat_other, viewGroup, false);
                    chatHolder = new ChatOtherHolder(receivedView);
                }
                return chatHolder;
            case 5:
                View gameView =
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_game, viewGroup, false);
                GameHolder gameHolder = new GameHolder(gameView);
                gameHolder.nameView =
                        gameView.findViewById(R.id.product_name);
                gameHolder.priceView =
                        gameView.findViewById(R.id.product_price);
                return gameHolder;
            case 6:
                View myRepView =
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_myrep, viewGroup, false);
                MyRepHolder myRepHolder = new MyRepHolder(myRepView);
                myRepHolder.nameView =
                        myRepView.findViewById(R.id.myrep_name);
                myRepHolder.codeView =
                        myRepView.findViewById(R.id.myrep_code);
                myRepHolder.adminView =
                        myRepView.findViewById(R.id.myrep_admin);
                return myRepHolder;
            case 7:
                View pengungkapanView =
                        LayoutInflater.from((Context) this.context)
                                .inflate(R.layout.item_pengungkapan, viewGroup, false);
                PengungkapanHolder pengungkapanHolder = new PengungkapanHolder(pengungkapanView);
                pengungkapanHolder.titleView =
                        pengungkapanView.findViewById(R.id.row_title);
                pengungkapanHolder.dateView =
                        pengungkapanView.findViewById(R.id.disclosure_date);
                pengungkapanHolder.contentView =
                        pengungkapanView.findViewById(R.id.disclosure_content);
                return pengungkapanHolder;
            case 8:
                // Unlike the other kinds, no child views are assigned here; binding reads
                // nameView, codeView and priceView as ProdukDataHolder holds them after
                // construction.
                return new ProdukDataHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_produk_data, viewGroup, false));
            case 9:
                View promoView =
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_promo, viewGroup, false);
                PromoHolder promoHolder = new PromoHolder(promoView);
                promoHolder.titleView =
                        promoView.findViewById(R.id.row_title);
                promoHolder.codeView =
                        promoView.findViewById(R.id.promo_code);
                promoHolder.discountView =
                        promoView.findViewById(R.id.promo_discount);
                promoHolder.endDateView =
                        promoView.findViewById(R.id.promo_end_date);
                promoHolder.promoForView =
                        promoView.findViewById(R.id.promo_for);
                return promoHolder;
            default:
                View pulsaView =
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.item_pulsa, viewGroup, false);
                PulsaHolder pulsaHolder = new PulsaHolder(pulsaView);
                pulsaHolder.nameView =
                        pulsaView.findViewById(R.id.pulsa_name);
                pulsaHolder.priceView =
                        pulsaView.findViewById(R.id.pulsa_price);
                return pulsaHolder;
        }
    }

    /**
     * Valid only for kind 4, where items is the differ. Any list after the first is compared on
     * the differ's background thread, not on the calling thread.
     */
    public void submitList(ArrayList arrayList) {
        ((AsyncListDiffer) this.items).submitList(arrayList);
    }

    /**
     * General constructor: obj becomes context and the list becomes items as is.
     */
    public ContentAdapter(ArrayList arrayList, Object obj, int i) {
        this.kind = i;
        this.items = arrayList;
        this.context = obj;
    }

    /**
     * Chat adapter (kind 4), with str as the current user's sender id that c compares against.
     */
    public ContentAdapter(String str) {
        this.kind = 4;
        // The differ is built around this adapter, so when a submitted list finishes diffing it
        // replaces its current list and sends the matching insert, remove, move and change
        // notifications to this adapter.
        this.items = new AsyncListDiffer(this, CHAT_DIFF);
        this.context = str;
    }

    /** Two chat messages are the same item when their ids match, and unchanged when sender and text match. */
    static final DiffUtil.ItemCallback<ChatMessage> CHAT_DIFF = new DiffUtil.ItemCallback<ChatMessage>() {
        @Override
        public boolean areItemsTheSame(ChatMessage oldItem, ChatMessage newItem) {
            // Two messages with null ids count as the same item, since Objects.equals treats two
            // nulls as equal.
            return Objects.equals(oldItem.getMessageId(), newItem.getMessageId());
        }

        @Override
        public boolean areContentsTheSame(ChatMessage oldItem, ChatMessage newItem) {
            // A message whose id is unchanged but whose text or sender changed is reported as
            // changed, so its row is rebound in place rather than removed and reinserted.
            return Objects.equals(oldItem.getSenderId(), newItem.getSenderId())
                    && Objects.equals(oldItem.getText(), newItem.getText());
        }
    };

    /**
     * Same role as the ArrayList constructor; the two differ only in parameter types and order.
     */
    public ContentAdapter(Context context, List list, int i) {
        this.kind = i;
        this.context = context;
        this.items = list;
    }
}
