/*
 * Lists the users who liked a post. Each row is a LikerView created in code, not inflated from a
 * layout, and bound by LikerHolder.
 */
package com.ralvevex.barbershop.feed.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.feed.LikeModel;
import com.ralvevex.barbershop.feed.holder.LikerHolder;
import com.ralvevex.barbershop.view.LikerView;

import java.util.ArrayList;
import java.util.List;

public final class LikesAdapter extends RecyclerView.Adapter<LikerHolder> {
    private final MenuController menuController;
    private final ArrayList<LikeModel> likes;

    public LikesAdapter(MenuController menuController) {
        this.menuController = menuController;
        likes = new ArrayList<>();
    }

    /**
     * Copies the likes into the adapter's own list, redraws every row and returns that live list
     * rather than a copy. An empty input clears the view.
     */
    public final ArrayList<LikeModel> setLikes(List<LikeModel> likes) {
        ArrayList<LikeModel> likesBuffer = this.likes;
        likesBuffer.clear();
        likesBuffer.addAll(likes);
        notifyDataSetChanged();
        return likesBuffer;
    }

    @Override
    public void onBindViewHolder(LikerHolder holder, int position) {
        holder.bindLiker(likes.get(position));
    }

    @Override
    public int getItemCount() {
        return likes.size();
    }

    @Override
    public LikerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikerHolder(new LikerView(parent.getContext()), menuController);
    }
}
