/*
 * Applies the option chosen in a control view list. On click it rebuilds the player's parameters
 * around the stored group and the chosen indices, calls c on the adapter, and then closes the n0
 * popup.
 */
package app.listener;

import android.view.View;

import w0.e0_2;
import w0.l0_2;
import w0.m0_2;
import w0.n0_2;

import x8.i0_2;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.k_2 holder;
    public final e0_2 player;
    public final l0_2 selection;
    public final androidx.media3.ui.c_2.j_2 option;

    public TrackSelectionClickListener(androidx.media3.ui.c_2.k_2 holder, e0_2 player, l0_2 selection, androidx.media3.ui.c_2.j_2 option) {
        this.holder = holder;
        this.player = player;
        this.selection = selection;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        androidx.media3.ui.c_2.k_2 adapter = holder;
        // Throws NullPointerException right away if the holder is null.
        adapter.getClass();
        e0_2 currentPlayer = player;
        n0_2.a_2 builder = currentPlayer.M().b();
        androidx.media3.ui.c_2.j_2 info = option;
        i0_2 trackIndices = x8.u_2.o(info.b);
        l0_2 group = selection;
        // The override is an m0_2 built from the stored l0_2 group and the indices from info.b.
        // info.a.b.c goes to the builder's g step before a builds the result passed to r.
        currentPlayer.r(builder.f(new m0_2(group, trackIndices)).g(info.a.b.c).a());
        adapter.c(info.c);
        androidx.media3.ui.c_2 controlView = adapter.this$0;
        controlView.n0.dismiss();
    }
}
