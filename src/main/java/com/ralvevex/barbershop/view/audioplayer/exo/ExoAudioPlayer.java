/*
 * Supplies the ExoPlayer engine and media sources that AbstractAudioPlayer drives. The player and
 * the data source factory are each held in a Lazy holder, so an instance made through
 * Companion.create does no playback setup until one of them is first read. The first getPlayer
 * call builds a SimpleExoPlayer and registers this object as its event listener. createSource then
 * turns a Uri into a progressive source read through the shared data source factory, looping it
 * when the inherited isReady reports true.
 */
package com.ralvevex.barbershop.view.audioplayer.exo;

import android.content.Context;
import android.net.Uri;

import com.ralvevex.barbershop.view.audioplayer.AbstractAudioPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ExoAudioPlayer extends AbstractAudioPlayer {

	/**
	 * Reflective references to the two lazily held properties: index 0 is _player and index 1 is
	 * dataSourceFactory, in the order the static block fills them.
	 */
	static final KProperty[] delegatedProperties;

	static {
		KProperty[] properties = new KProperty[2];
		PropertyReference1Impl playerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExoAudioPlayer.class), "_player",
				"get_player()Lcom/google/android/exoplayer2/SimpleExoPlayer;");
		Reflection.property1(playerProperty);
		properties[0] = playerProperty;
		PropertyReference1Impl dataSourceFactoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExoAudioPlayer.class), "dataSourceFactory",
				"getDataSourceFactory()Lcom/google/android/exoplayer2/upstream/DefaultDataSourceFactory;");
		Reflection.property1(dataSourceFactoryProperty);
		properties[1] = dataSourceFactoryProperty;
		delegatedProperties = properties;
	}

	public static final Factory Companion = new Factory(null);

	public static final class Factory {
		private Factory() { }

		/**
		 * Takes the marker only to reach the private constructor; Companion is built this way with
		 * a null marker.
		 */
		public Factory(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Rejects a null context, then returns a new instance whose player and factory are still
		 * unbuilt.
		 */
		public final ExoAudioPlayer create(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			return new ExoAudioPlayer(context, null);
		}
	}

	/**
	 * Holds the player until PlayerBuilder runs on the first getValue; every later read returns
	 * that same player, so the listener is registered once per instance.
	 */
	private final Lazy _player;
	private final Lazy dataSourceFactory;

	private ExoAudioPlayer(Context context) {
		// Both builders keep the context until they run, since neither runs inside this
		// constructor.
		_player = LazyKt.lazy(new PlayerBuilder(context));
		dataSourceFactory = LazyKt.lazy(new DataSourceFactoryProvider(context));
	}

	public ExoAudioPlayer(Context context, DefaultConstructorMarker marker) {
		this(context);
	}

	private final DefaultDataSourceFactory getDataSourceFactory() {
		return (DefaultDataSourceFactory) dataSourceFactory.getValue();
	}

	private final SimpleExoPlayer get_player() {
		return (SimpleExoPlayer) _player.getValue();
	}

	@Override
	protected SimpleExoPlayer getPlayer() {
		// The first call builds the player and registers the listener; later calls return the same
		// instance.
		return get_player();
	}

	@Override
	protected MediaSource createSource(Uri uri) {
		MediaSource source = new ProgressiveMediaSource.Factory(getDataSourceFactory()).createMediaSource(uri);
		Intrinsics.checkNotNullExpressionValue(source, "factory.createMediaSource(uri)");
		// A ready player gets the source wrapped in LoopingMediaSource, which repeats it without
		// end; otherwise the plain source plays once.
		return isReady() ? new LoopingMediaSource(source) : source;
	}

	// Builds the player and registers this instance as its listener
	private final class PlayerBuilder extends Lambda<SimpleExoPlayer> implements Function0<SimpleExoPlayer> {
		private final Context context;

		PlayerBuilder(Context context) {
			super(0);
			this.context = context;
		}

		@Override
		public final SimpleExoPlayer invoke() {
			SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
			// Registering at creation attaches the listener before any caller can use the player.
			player.addListener(ExoAudioPlayer.this);
			return player;
		}
	}

	private static final class DataSourceFactoryProvider extends Lambda<DefaultDataSourceFactory> implements Function0<DefaultDataSourceFactory> {
		private final Context context;

		DataSourceFactoryProvider(Context context) {
			super(0);
			this.context = context;
		}

		@Override
		public final DefaultDataSourceFactory invoke() {
			// The string is the user agent that DefaultDataSourceFactory sends with network
			// requests.
			return new DefaultDataSourceFactory(context, "MEDIA_PLAYER");
		}
	}

}
