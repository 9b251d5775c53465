/*
 * A Java Sound clip that keeps time as if playing its data but outputs nothing: start runs a
 * daemon timer for the rest of the clip plus its loops, and when that ends or stop is called,
 * listeners get STOP.
 */
package com.syradex.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Stand-in for the phone's speaker (a device): a clip that plays its decoded sound in silence,
 * in real time. Its position follows the clock, it reports START and STOP, and it honours
 * loop(n) and the continuous loop.
 */
public class SilentClip implements Clip {

	private final SilentMixer mMixer;
	private final List<LineListener> mListeners = new CopyOnWriteArrayList<>();
	private AudioFormat mFormat;
	private long mFrames;
	private volatile boolean mOpen, mRunning;
	/** Frames played before the current run, the clock time it started and its loops. */
	private long mStartFrame, mStartedAt;
	private int mLoops;
	private Thread mTimer;

	SilentClip(SilentMixer mixer) {
		mMixer = mixer;
	}

	public void open(AudioInputStream stream) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = stream.read(buffer)) > 0;)
			data.write(buffer, 0, n);
		open(stream.getFormat(), data.toByteArray(), 0, data.size());
	}

	public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
		mFormat = format;
		mFrames = bufferSize / Math.max(1, format.getFrameSize());
		mOpen = true;
		mMixer.mOpenClips.add(this);
		fire(LineEvent.Type.OPEN);
	}

	public synchronized void start() {
		if (!mOpen || mRunning)
			return;
		mRunning = true;
		mStartedAt = System.nanoTime();
		final long playFor = mLoops == LOOP_CONTINUOUSLY ? Long.MAX_VALUE
				: toMicros(mFrames - mStartFrame + (long) mLoops * mFrames);
		mTimer = new Thread("silent clip") {
			public void run() {
				try {
					Thread.sleep(playFor / 1000, (int) (playFor % 1000) * 1000);
				} catch (InterruptedException e) {
					return;
				}
				end();
			}
		};
		mTimer.setDaemon(true);
		fire(LineEvent.Type.START);
		mTimer.start();
	}

	private void end() {
		synchronized (this) {
			if (!mRunning)
				return;
			mRunning = false;
			mStartFrame = 0;
			mLoops = 0;
		}
		fire(LineEvent.Type.STOP);
	}

	public void stop() {
		synchronized (this) {
			if (!mRunning)
				return;
			mStartFrame = getLongFramePosition();
			mRunning = false;
			mTimer.interrupt();
		}
		fire(LineEvent.Type.STOP);
	}

	public void loop(int count) {
		mLoops = count;
		start();
	}

	public void close() {
		if (!mOpen)
			return;
		stop();
		mOpen = false;
		mMixer.mOpenClips.remove(this);
		fire(LineEvent.Type.CLOSE);
	}

	private void fire(LineEvent.Type type) {
		LineEvent event = new LineEvent(this, type, getLongFramePosition());
		for (LineListener listener : mListeners)
			listener.update(event);
	}

	private long toMicros(long frames) {
		return (long) (frames * 1000000L / mFormat.getFrameRate());
	}

	public long getLongFramePosition() {
		if (!mRunning || mFrames == 0)
			return mStartFrame;
		long played = mStartFrame + (long) ((System.nanoTime() - mStartedAt) / 1e9 * mFormat.getFrameRate());
		return played % mFrames;
	}

	public int getFramePosition() {
		return (int) getLongFramePosition();
	}

	public long getMicrosecondPosition() {
		return mFormat == null ? 0 : toMicros(getLongFramePosition());
	}

	public void setFramePosition(int frames) {
		mStartFrame = Math.max(0, Math.min(frames, mFrames));
	}

	public void setMicrosecondPosition(long microseconds) {
		setFramePosition((int) (microseconds * mFormat.getFrameRate() / 1000000L));
	}

	public int getFrameLength() {
		return (int) mFrames;
	}

	public long getMicrosecondLength() {
		return toMicros(mFrames);
	}

	/**
	 * Loop points are ignored in this stub, so each loop covers the whole clip; a Java Sound Clip
	 * loops only between the given frames.
	 */
	public void setLoopPoints(int start, int end) {
	}

	public boolean isRunning() {
		return mRunning;
	}

	public boolean isActive() {
		return mRunning;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public AudioFormat getFormat() {
		return mFormat;
	}

	/**
	 * This returns at once, where Clip's drain blocks until the queued data has played.
	 */
	public void drain() {
	}

	public void flush() {
	}

	public int getBufferSize() {
		return (int) mFrames * mFormat.getFrameSize();
	}

	public int available() {
		return 0;
	}

	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	public Line.Info getLineInfo() {
		return new DataLine.Info(Clip.class, mFormat);
	}

	public void open() {
	}

	public Control[] getControls() {
		return new Control[0];
	}

	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("no controls");
	}

	public void addLineListener(LineListener listener) {
		mListeners.add(listener);
	}

	public void removeLineListener(LineListener listener) {
		mListeners.remove(listener);
	}
}
