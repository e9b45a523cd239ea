/*
 * Lists saved cards in a RecyclerView, each row showing the card name with its type in
 * parentheses, plus the card number. Tapping a row opens Add_Card_Activity with type 2 and the
 * tapped CardItem as the "data" extra. The option icon hands the row to CardMenuListener, which
 * edits or deletes through this adapter's public cards list and database fields. The list is the
 * caller's own object, shared with that listener.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.CardItem;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Card_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Card_Activity activity;
    public final BrowserDatabase database;
    public LayoutInflater inflater;
    public ArrayList<CardItem> cards;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class CardHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView number;
        public ImageView option;

        public CardHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.card_name);
            number = (TextView) view.findViewById(R.id.card_number);
            option = (ImageView) view.findViewById(R.id.card_option);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Card_Activity.class);
                    // Type 2 here and type 1 from the menu's edit item give Add_Card_Activity two
                    // distinct values for the two ways it is opened.
                    intent.putExtra("type", 2);
                    // The position is read at click time, so it follows any move since binding.
                    // Passing a CardItem to putExtra means it goes through the Serializable or
                    // Parcelable overload.
                    intent.putExtra("data", getOwner().cards.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
        final CardAdapter getOwner() {
            return CardAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardHolder holder = (CardHolder) viewHolder;
        // Example: for cardName "Travel" and cardType "Visa" the row reads "Travel (Visa)".
        holder.name.setText(cards.get(position).cardName + " (" + cards.get(position).cardType + ")");
        holder.number.setText(cards.get(position).cardNumber);
        // The holder lets the popup anchor on this row's option icon, and the position fixed at
        // this bind picks which card the menu acts on.
        holder.option.setOnClickListener(new CardMenuListener(this, holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself.
        return new CardHolder(inflater.inflate(R.layout.card_raw, viewGroup, false));
    }

    public CardAdapter(Card_Activity activity, ArrayList<CardItem> cards) {
        this.activity = activity;
        this.cards = cards;
        this.database = new BrowserDatabase(activity);
        inflater = LayoutInflater.from(activity);
    }
}
