/*
 * Runs an Android live wallpaper that turns an integer buffer from an audio grabber into one of 25
 * animated visualizations, chosen by a preference string, drawn over one of 14 background styles
 * with one of 12 colour palettes. The engine's constructor loads the settings first. onCreate
 * builds and starts a LiveGrabAudio and fetches a first buffer. From then on, drawRunner
 * repeatedly calls getData() and then draw(), and draw() reposts drawRunner every 10 ms while the
 * wallpaper is visible. Hiding the wallpaper or destroying the surface stops and releases the
 * grabber; showing it again builds a new one. Frame-to-frame state lives in engine fields: lagData
 * and locData hold 50-frame histories, boxArray holds falling peak caps, and tempAvg holds a
 * decaying level, so switching modes carries that state over.
 */
package com.norlero.visualizer;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose only job is to hand out engines; each engine holds its own grabber,
 * buffers and history.
 */
public class LiveWallpaperService extends WallpaperService {
		 
	  /**
	   * The engine reads this preferences file with MODE_PRIVATE and listens for changes to it, so
	   * the settings must be stored under this same name.
	   */
	  public static final String SHARED_PREFS_NAME = "livewallpapersettings";

	  @Override
	  public void onCreate() {
	    super.onCreate();
	  }

	  @Override
	  public void onDestroy() {
	    super.onDestroy();
	  }

	  /**
	   * Every call returns a separate engine instance, so two live engines would each create and
	   * poll their own LiveGrabAudio.
	   */
	  @Override
	  public Engine onCreateEngine() {
	    return new MyWallpaperEngine();
	  }

	  /**
	   * Engine that both renders frames and reacts to preference edits; every method runs on the
	   * thread whose looper the handler is bound to.
	   */
	  class MyWallpaperEngine extends Engine implements OnSharedPreferenceChangeListener {
	    private SharedPreferences mPreferences;
	    private LiveGrabAudio grabAudio = null;
	    /**
	     * Latest buffer from getFormattedData. Most modes index it from 0 to resolution - 1, and
	     * modes 10 to 13 and 15 to 18 read only data[0], so it must hold at least resolution ints
	     * before the first onDraw.
	     */
	    private int[] data;
	    private int[] rectColor;
	    /**
	     * Assigned the same array reference as data, not a copy, both in getData() and after the
	     * bar modes.
	     */
	    private int[] tempData;
	    private Rect[] mColorRectangles;
	    
	    /**
	     * Exit flag for the polling loop in getData(); it is true only between a successful fetch
	     * and the reset at the end of that method.
	     */
	    private boolean dataExists = false;
	    
	    /**
	     * Chooses the first constructor argument when a grabber is built: 1 when true, 0 when
	     * false. It is read only at that moment, so a changed value applies to the next grabber,
	     * not the running one.
	     */
	    private boolean frequency = true;
	    /**
	     * Mode selector for onDraw, meaningful from 0 to 24; any other value draws only the
	     * background. Stays 4 until a setting of at least three characters is parsed.
	     */
	    private int displayType = 4;
	    GradientDrawable mGradient;
	    private Rect mRectFrame;
	    private Rect mGradientRect;
	    private int mRectCount;
		/**
		 * Sample count requested from the grabber and iterated by most modes. It also sizes
		 * waveData during field initialisation, so changing it later would not resize that array.
		 * With 512, each of the eight bar bands covers 64 samples.
		 */
		private int resolution = 512;
	    /**
	     * Alpha used by backgrounds 0, 2, 3 and 4. Each mode overwrites it partway through onDraw,
	     * after the background is already painted, so a mode's value takes effect from the
	     * following frame. Below 255 the background blends with what the locked canvas already
	     * holds instead of covering it.
	     */
	    private int fadeAmt = 100;
	    /**
	     * Background selector from 0 to 13; any other value paints no background at all.
	     */
	    private int bgColor = 0;
	    /**
	     * Palette selector from 0 to 11; any other value leaves the per-frame Paint at its default
	     * opaque black.
	     */
	    private int waveColor = 0;
	    private int flashVal = 0;
	    private boolean running = false;

	    private double ax = -100;
	    private double ay = -100;
	    private int y = 0;
	    /**
	     * Rolling history of data[0], one entry per frame with the newest at index 0 and the
	     * oldest at 49. It is shared by modes 10 to 13 and 15 to 18, each of which shifts it once
	     * per frame.
	     */
	    private int lagData[] = new int[50];
	    /**
	     * Circle centres for mode 12, shifted in step with lagData. -10000 on both axes marks a
	     * frame without a new ripple, which places that circle far off-screen.
	     */
	    private int locData[][] = new int[50][2];

	    /**
	     * History depth for waveData. With a value of 1, the shift loops in modes 19 and 24 copy
	     * no older rows and only row 0 is ever used.
	     */
	    private int waveAmt = 1;
	    /**
	     * Row 0 is replaced by the data reference on every frame of modes 19 and 24, so the array
	     * allocated here is dropped after the first such frame.
	     */
	    private int waveData[][] = new int[waveAmt][resolution];

	    /**
	     * Peak-cap positions in pixels for the eight bands. Shared by modes 4, 21, 22 and 23, so a
	     * cap keeps falling from where it was if the mode changes.
	     */
	    private int boxArray[] = new int[8];

	    /**
	     * Smoothed loudness for mode 11. It jumps up to a higher frame level at once and otherwise
	     * sinks by 0.3 per frame.
	     */
	    private double tempAvg = 0;
	    
	    private boolean mHorizontal = false;
	    private int mFrameCounter = 0;
	    
	    private boolean mMotion = true;
	    /**
	     * Scratch holder for each preference string while it is parsed.
	     */
	    private String mSetting = "smpte";
	    /**
	     * Created without a looper argument, so it posts to the looper of the thread that
	     * constructs the engine; the draw loop runs there.
	     */
	    private final Handler handler = new Handler();
	    
	    /**
	     * One tick of the render loop: fetch a fresh buffer, then draw. draw() posts this runnable
	     * again, which keeps the loop going.
	     */
	    private final Runnable drawRunner = new Runnable() {
	      public void run() {
			  getData();
	    	  draw();
	      }
	    };
	    private boolean visible = true;
	    

	    /**
	     * The listener is registered before the settings are loaded, and the settings are loaded
	     * here, so frequency and displayType already hold stored values when onCreate builds the
	     * grabber.
	     */
	    MyWallpaperEngine() {
	      
	      mPreferences = LiveWallpaperService.this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
	      mPreferences.registerOnSharedPreferenceChangeListener(this);
	      // A null key is accepted because the handler re-reads every setting regardless of the
	      // key.
	      onSharedPreferenceChanged(mPreferences, null);
	    }

	    @Override
	    public void onDestroy() {
	      super.onDestroy();
	      // Unregistering after super.onDestroy() stops further preference callbacks from reaching
	      // this dead engine.
	      mPreferences.unregisterOnSharedPreferenceChangeListener(this);
	    }

	    /**
	     * Builds the grabber only if none exists, starts it, and blocks in getData() so data is
	     * filled before any draw. onOffsetsChanged calls draw() directly, without fetching data
	     * first, so this early fetch is what it relies on.
	     */
	    @Override
	    public void onCreate(SurfaceHolder surfaceHolder) {
	      super.onCreate(surfaceHolder);
	    
	      running = true;
		  if(grabAudio == null) {
			  // frequency true passes 1, false passes 0; resolution sets the buffer length and the
			  // last argument is always 0.
			  if(frequency == true)
				  grabAudio = new LiveGrabAudio(1, resolution, 0);
			  else
				  grabAudio = new LiveGrabAudio(0, resolution, 0);
		  }
	      grabAudio.start();
		  getData();
	    }

	    /**
	     * Starts or stops the loop and the grabber together. handler.post only queues the
	     * runnable, so although it comes before the grabber is rebuilt, drawRunner runs after this
	     * method returns, when grabAudio is set again.
	     */
	    @Override
	    public void onVisibilityChanged(boolean visible) {
	      this.visible = visible;
	      if (visible) {
	        handler.post(drawRunner);
			// A grabber is built again only if the hidden branch or onSurfaceDestroyed released
			// it; an existing one is left running.
			if(grabAudio == null) {
				if(frequency == true)
					grabAudio = new LiveGrabAudio(1, resolution, 0);
				else
					grabAudio = new LiveGrabAudio(0, resolution, 0);
				grabAudio.start();
				getData();
			}
	      } else {
	        // Dropping the pending tick means draw() never runs to repost it, so the loop stays
	        // stopped until the next visible call.
	        handler.removeCallbacks(drawRunner);
			if(grabAudio != null) {
				grabAudio.stop();
				grabAudio.release();
				// Clearing the reference is what lets the visible branch and onCreate recognise
				// that a new grabber is needed.
				this.grabAudio = null;
			}
	      }
	    }

	    /**
	     * Tears down in this order: clear visible so no later draw() reposts the runner, remove
	     * anything queued, then stop and release the grabber.
	     */
	    @Override
	    public void onSurfaceDestroyed(SurfaceHolder holder) {
	    	System.out.println("Destroying surface 1");
	      super.onSurfaceDestroyed(holder);
	      this.visible = false;
	      handler.removeCallbacksAndMessages(drawRunner);
	      handler.removeCallbacks(drawRunner);
	      running = false;
	      System.out.println("Destroying surface 2");
		  if(grabAudio != null) {
			  grabAudio.stop();
			  grabAudio.release();
			  this.grabAudio = null;
		  }
	      System.out.println("Destroying surface 3");
	    }

	    /**
	     * Redraws at once when the wallpaper is scrolled; draw() removes any pending tick before
	     * reposting, so the loop does not double up.
	     */
	    @Override
	    public void onOffsetsChanged(float xOffset, float yOffset,
	        float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) {
	      // Redraw the background when it changes.
	      draw();
	    }

	    /**
	     * Renders one frame and schedules the next. unlockCanvasAndPost sits in finally so the
	     * surface is handed back even if onDraw throws, and it is skipped when lockCanvas returned
	     * null.
	     */
	    void draw() {
	      SurfaceHolder holder = getSurfaceHolder();
	      Canvas c = null;
	      try {
	        c = holder.lockCanvas();
	        if (c != null) {
	          onDraw(c);
	        }
	      } finally {
	        if (c != null) {
	          holder.unlockCanvasAndPost(c);
	        }
	      }
	      // Removing before posting keeps at most one drawRunner queued, whether this call came
	      // from the runner itself or from onOffsetsChanged.
	      handler.removeCallbacks(drawRunner);
	      if (visible) {
	    	  // The 10 ms delay counts from the end of this frame, so the real frame period is 10
	    	  // ms plus the time spent fetching and drawing.
	    	  handler.postDelayed(drawRunner, 10);
	      }

	    }

	    /**
	     * Paints in two stages: the background chosen by bgColor, then the visualization chosen by
	     * displayType. Each stage is a chain of independent ifs, so exactly one branch per stage
	     * matches a value inside its range.
	     */
	    public void onDraw(Canvas c) {
	      // A new Paint per frame means a stroke style set by one mode never carries into the next
	      // frame.
	      Paint p = new Paint();    

	      // Near-black fill at fadeAmt alpha; with a mode's fadeAmt below 255, earlier frames stay
	      // partly visible.
	      if(bgColor == 0) 
	    	  c.drawARGB(fadeAmt,0,4,20);
		if(bgColor == 1) 
			c.drawARGB(255,230, 255,255); 
		
		// The division is done on ints before widening to double. A 1080 px canvas gives 1080 /
		// 255 = 4, so grad is 4.0, and at x = 100 the red channel of background 2 is 100 * 4 / 2 =
		// 200.
		double grad = c.getWidth() / 255; 
		  if(bgColor == 2) 
		  for(int i = 0; i < c.getWidth(); i+=4) { 
			  p.setColor(Color.argb(fadeAmt,(int)(i*grad/2.0),255,255-(int)(i*grad/2.0))); 
			  c.drawRect(i, 0, i+4, c.getHeight(), p); 
		  } 
		if(bgColor == 3) 
			for(int i = 0; i < c.getWidth(); i+=4) { 
				p.setColor(Color.argb(fadeAmt,255,(int)(i*grad/2.0),0)); 
				c.drawRect(i, 0, i+4, c.getHeight(), p); 
			} 
		if(bgColor == 4) 
			for(int i = 0; i < c.getWidth(); i+=4) { 
				// Strip colour for background 4. With grad 4 at x = 60: red 240 / 6 + 150 = 190,
				// green 90, blue 200 - 80 = 120.
				p.setColor(Color.argb(fadeAmt,(int)(i*grad)/6 + 150,(int)(i*grad)/6+50,200-(int)(i*grad/3.0))); 
				c.drawRect(i, 0, i+4, c.getHeight(), p); 
			} 
		// Backgrounds 5 to 13 are opaque solid colours and ignore fadeAmt, so they leave no trails
		// whatever the mode.
		if(bgColor == 5) 
			c.drawARGB(255,153, 54, 201);
		if(bgColor == 6) 
			c.drawARGB(255,0, 94, 255);
		if(bgColor == 7) 
			c.drawARGB(255,25, 241, 14);
		if(bgColor == 8) 
			c.drawARGB(255,253, 208, 8);
		if(bgColor == 9) 
			c.drawARGB(255,246, 159, 9);
		if(bgColor == 10) 
			c.drawARGB(255,235, 39, 35);
		if(bgColor == 11) 
			c.drawARGB(255,230, 100, 230);
		if(bgColor == 12) 
			c.drawARGB(255,100, 100, 100);
		if(bgColor == 13) 
			c.drawARGB(255,255, 255, 255);
			
		// Mode 0: a stack of one-row bars, one per sample, centred horizontally and rising from
		// the bottom edge, each twice the sample value times a widening factor.
		if(displayType == 0){
			fadeAmt = 200;
			if(visible) { 
				for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						// Palette 0 fades from cyan toward magenta as i rises: at i = 511, red is
						// 255 and blue is 0.
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						// Palette 8 scales the sample index: at i = 300, the colour is (200, 100,
						// 100).
						p.setColor(Color.argb(255,i/6+150,i/6+50,200-i/3));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					// Widening factor grows from 1 at the bottom to nearly 5 at the top. With
					// resolution 512 it is 1 + i / 128, so i = 256 gives 3, and a sample of 10
					// spans 60 px each side of the centre.
					double offset = 1 + i / (double)(resolution/4);
					// The row top is height - height * i / resolution, computed in ints. On a 1920
					// px canvas with 512 samples, the integer row height is 3, so sample 0 fills y
					// 1917 to 1920.
					c.drawRect(c.getWidth() / 2 + (int)(data[i] * 2 * offset), c.getHeight() - ((c.getHeight() * i) / resolution), c.getWidth() / 2 - (int)(data[i] * 2 * offset), (c.getHeight() - ((c.getHeight()  * i) / resolution + c.getHeight() / resolution)),  p);
				}
			}
		}
		// Mode 1: a column of circles up the middle, one per sample, whose radius is the sample
		// value scaled by 1 + i / 50; i = 100 triples it.
		if(displayType == 1) {
			fadeAmt = 200;
			if(visible) { 
				for(int i = 0; i < resolution; i++) {
					if(waveColor == 0)
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					if(waveColor == 1)
						p.setColor(Color.argb(255,255,i/2,0));
					if(waveColor == 2)
						p.setColor(Color.argb(255,153,54,201));
					if(waveColor == 3)
						p.setColor(Color.argb(255,0,94,255));
					if(waveColor == 4)
						p.setColor(Color.argb(255,25,241,14));
					if(waveColor == 5)
						p.setColor(Color.argb(255,253,208,8));
					if(waveColor == 6)
						p.setColor(Color.argb(255,246,159,9));
					if(waveColor == 7)
						p.setColor(Color.argb(255,235,39,35));
					if(waveColor == 8)
						p.setColor(Color.argb(255,i/6+150,i/6+50,200-i/3));
					if(waveColor == 9)
						p.setColor(Color.argb(255,255,119,255));
					if(waveColor == 10)
						p.setColor(Color.argb(255,100,100,100));
					if(waveColor == 11)
						p.setColor(Color.argb(255,255,255,255));
					double offset = 1 + i / (double)50;
					c.drawCircle(c.getWidth() / 2, c.getHeight() - ((c.getHeight() * i) / resolution), (int)(data[i] * offset), p);
				}
			}
		}
		// Mode 2: one 10 px wide block per row, pushed right of centre by the sample. fadeAmt 50
		// leaves the longest trails of any mode.
		if(displayType == 2) {
			fadeAmt = 50;
			if(visible) { 
				for(int i = 0; i < resolution; i++) {
					if(waveColor == 0)
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					if(waveColor == 1)
						p.setColor(Color.argb(255,255,i/2,0));
					if(waveColor == 2)
						p.setColor(Color.argb(255,153,54,201));
					if(waveColor == 3)
						p.setColor(Color.argb(255,0,94,255));
					if(waveColor == 4)
						p.setColor(Color.argb(255,25,241,14));
					if(waveColor == 5)
						p.setColor(Color.argb(255,253,208,8));
					if(waveColor == 6)
						p.setColor(Color.argb(255,246,159,9));
					if(waveColor == 7)
						p.setColor(Color.argb(255,235,39,35));
					if(waveColor == 8)
						p.setColor(Color.argb(255,i/6+150,i/6+50,200-i/3));
					if(waveColor == 9)
						p.setColor(Color.argb(255,255,119,255));
					if(waveColor == 10)
						p.setColor(Color.argb(255,100,100,100));
					if(waveColor == 11)
						p.setColor(Color.argb(255,255,255,255));
					// With resolution 512 the divisor is 16, so i = 32 gives offset 3 and a sample
					// of 10 moves the block's right edge 2 * 10 * 3 + 3 = 63 px right of centre.
					double offset = 1 + i / (double)(resolution/32);
					c.drawRect(c.getWidth() / 2 + (int)(data[i] * 2 * offset + offset), c.getHeight() - ((c.getHeight() * i) / resolution), c.getWidth() / 2 + (int)(data[i] * 2 * offset + offset) - 10, (c.getHeight() - ((c.getHeight() * i) / resolution + c.getHeight() / resolution + 1)),  p);
				}
			}
		}

		// Mode 3: full-width horizontal stripes, one per sample, whose brightness comes from alpha
		// rather than size.
		if(displayType == 3) {
			fadeAmt = 100;
			if(visible) { 
				for(int i = 0; i < resolution; i++) {
					// Ranges from 1 at the bottom to just under 1.2 at the top, so higher stripes
					// are slightly brighter for the same sample.
					double offset = 1 + (i / (double)resolution) / 5;
					if(waveColor == 0)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),i/2,255,255-i/2));
					if(waveColor == 1)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),255,i/2,0));
					if(waveColor == 2)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),153,54,201));
					if(waveColor == 3)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),0,94,255));
					if(waveColor == 4)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),25,241,14));
					if(waveColor == 5)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),253,208,8));
					if(waveColor == 6)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),246,159,9));
					if(waveColor == 7)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),235,39,35));
					if(waveColor == 8)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),i/6+150,i/6+50,200-i/3));
					if(waveColor == 9)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),255,119,255));
					if(waveColor == 10)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),100,100,100));
					if(waveColor == 11)
						p.setColor(Color.argb((int)(Math.abs(5*offset*data[i])),255,255,255));
					c.drawRect(0, c.getHeight() - (c.getHeight() * i) / resolution, c.getWidth(), (c.getHeight() - ((i + 1) * c.getHeight()) / resolution),  p);
				}
			}
		}

		// Mode 4: eight horizontal level bars growing leftward from the right edge, band 0 at the
		// bottom. Each bar has a 10 px peak cap that follows it up at once and falls back slowly.
		if(displayType == 4) {
			fadeAmt = 255;
			// Int division before widening: a 1920 px canvas gives bands 240 px tall.
			double height = c.getHeight() / 8;
			if(visible) { 
				for(int j = 0; j < 8; j++) {
					int amplitude = 0;
					// Band j scans samples j * resolution / 8 up to the next band's start, so at
					// 512 samples band 2 covers samples 128 to 191.
					for(int i = (j * (resolution / 8)); i < (j * (resolution / 8) + (resolution / 8)); i++) {
						if(Math.abs(data[i]) > amplitude)
							amplitude = Math.abs(data[i]);
					}
					if(j == 0) {
						// The lowest band is cut to a quarter of its peak before scaling, so it is
						// not compared with the others on equal terms.
						amplitude /= 4;
					}
					if(waveColor == 0) {
						p.setColor(Color.argb(255,0,255,255-j*32));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,255-j*32,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,j*12+150,j*12+50,200-j*22));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					// 12 px per unit, capped so at least 10 px remain for the cap. A band peak of
					// 30 becomes 360 px.
					amplitude *= 12;
					if(amplitude > c.getWidth() - 10)
						amplitude = c.getWidth() - 10;
					c.drawRect(c.getWidth() - amplitude, c.getHeight() - (int)(j * height + height - 1), c.getWidth(), c.getHeight() - (int)(j * height),  p);
					// The cap jumps to a bar that rises past it and otherwise keeps its height
					// from earlier frames.
					if(boxArray[j] < amplitude)
						boxArray[j] = amplitude;
					int n = boxArray[j];
					c.drawRect(c.getWidth() - 10 - n, c.getHeight() - (int)(j * height + height - 1), c.getWidth() - n, c.getHeight() - (int)(j * height),  p);
					// Falling 6 px per frame, a cap at 360 px needs 60 frames to come down; a cap
					// whose value is not a multiple of 6 can end slightly below zero.
					if(boxArray[j] > 0)
						boxArray[j] -= 6; //lower for slower, higher for faster
				}
			}
			// Reference assignment, as in getData().
			tempData = data;
		}
		// Mode 5: the same centred row bars as mode 0 but without the widening factor, so each row
		// spans twice the sample value on each side.
		if(displayType == 5) {
			fadeAmt = 255;
			if(visible) { 
				for(int i = 0; i < resolution; i++) {
					if(waveColor == 0)
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					if(waveColor == 1)
						p.setColor(Color.argb(255,255,i/2,0));
					if(waveColor == 2)
						p.setColor(Color.argb(255,153,54,201));
					if(waveColor == 3)
						p.setColor(Color.argb(255,0,94,255));
					if(waveColor == 4)
						p.setColor(Color.argb(255,25,241,14));
					if(waveColor == 5)
						p.setColor(Color.argb(255,253,208,8));
					if(waveColor == 6)
						p.setColor(Color.argb(255,246,159,9));
					if(waveColor == 7)
						p.setColor(Color.argb(255,235,39,35));
					if(waveColor == 8)
						p.setColor(Color.argb(255,i/12+150,i/12+50,200-i/6));
					if(waveColor == 9)
						p.setColor(Color.argb(255,255,119,255));
					if(waveColor == 10)
						p.setColor(Color.argb(255,100,100,100));
					if(waveColor == 11)
						p.setColor(Color.argb(255,255,255,255));
					c.drawRect(c.getWidth() / 2 + (int)(data[i] * 2), c.getHeight() - ((c.getHeight() * i) / resolution), c.getWidth() / 2 - (int)(data[i] * 2), (c.getHeight() - ((c.getHeight() * i) / resolution + c.getHeight() / resolution)),  p);
				}
			}
		}
		
		// Mode 6: a polyline around the screen centre, with radius 2 * sample and an angle of 0.25
		// rad per sample. 512 samples cover 128 rad, about 20 turns, so the line winds over
		// itself.
		if(displayType == 6) {
			fadeAmt = 255;
			double xCo;
			double yCo;
			double xCo2;
			double yCo2;
			int i2;
			if(visible) {
				 for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,i/12+150,i/12+50,200-i/6));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					// The last sample has no successor, so it draws no segment and the figure
					// stays open.
					if(i < resolution - 1) {
						i2 = i + 1;
						xCo = Math.cos(i  * .25);
						yCo = Math.sin(i  * .25);
						xCo2 = Math.cos(i2  * .25);
						yCo2 = Math.sin(i2  * .25);
						c.drawLine((int)(c.getWidth() / 2 +  2 * xCo * data[i]), (int)(c.getHeight() / 2 + 2 * yCo * data[i]), (int)(c.getWidth() / 2 +  2 * xCo2 * data[i2]), (int)(c.getHeight() / 2 + 2 * yCo2 * data[i2]), p);
					}
				 }
               }
			}
		
		// Mode 7: the same centred polyline with a step of 1.40625 rad per sample. Sample
		// resolution - 1 links back to sample 0 through i2 = 0, which closes the figure.
		if(displayType == 7) {
			fadeAmt = 255;
			double xCo;
			double yCo;
			double xCo2;
			double yCo2;
			int i2;
			if(visible) {
				 for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,i/12+150,i/12+50,200-i/6));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					i2 = 0;
					if(i < resolution - 1)
						i2 = i + 1;
					xCo = Math.cos((i)  * 1.40625);
					yCo = Math.sin((i)  * 1.40625);
					xCo2 = Math.cos((i2  * 1.40625));
					yCo2 = Math.sin((i2  * 1.40625));
					c.drawLine((int)(c.getWidth() / 2 +  2 * xCo * data[i]), (int)(c.getHeight() / 2 + 2 * yCo * data[i]), (int)(c.getWidth() / 2 +  2 * xCo2 * data[i2]), (int)(c.getHeight() / 2 + 2 * yCo2 * data[i2]), p);
				 }
               }
			}		

		// Mode 8: exactly one turn spread over all samples, 360 / 512 = 0.703125 degrees each at
		// 512, with radius 4 * |sample|, so negative samples also push outward.
		if(displayType == 8) {
			fadeAmt = 255;
			double xCo;
			double yCo;
			double xCo2;
			double yCo2;
			int i2;
			if(visible) {
				 for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,i/12+150,i/12+50,200-i/6));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					if(i < resolution - 1) {
						i2 = i + 1;
						xCo = Math.cos(Math.toRadians((i)  * (360.0 / resolution)));
						yCo = Math.sin(Math.toRadians((i)  * (360.0 / resolution)));
						xCo2 = Math.cos(Math.toRadians((i2  * (360.0 / resolution))));
						yCo2 = Math.sin(Math.toRadians((i2  * (360.0 / resolution))));
						c.drawLine((int)(c.getWidth() / 2 +  4 * xCo * Math.abs(data[i])), (int)(c.getHeight() / 2 + 4 * yCo * Math.abs(data[i])), (int)(c.getWidth() / 2 +  4 * xCo2 * Math.abs(data[i2])), (int)(c.getHeight() / 2 + 4 * yCo2 * Math.abs(data[i2])), p);
					}
				 }
               }
			}				
		// Mode 9: a ring of base radius 150 px that bulges out for positive samples and in for
		// negative ones. It starts at 90 degrees, which is straight below the centre because
		// canvas y grows downward.
		if(displayType == 9) {
			fadeAmt = 255;
			double xCo;
			double yCo;
			double xCo2;
			double yCo2;
			int i2 = 0;
			if(visible) {
				 // The loop and angle step use resolution + 2 slots, but lines are drawn only for
				 // i < resolution, which leaves an unused angular gap of two steps.
				 for(int i = 0; i < resolution + 2; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,i/12+150,i/12+50,200-i/6));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					i2 = 0;
					// Samples resolution - 3 to resolution - 1 all join back to sample 0, so at
					// 512 samples, 509 to 511 each draw a spoke toward the starting point.
					if(i < resolution - 3)
						i2 = i + 1;
					double degStep = 360.0 / (resolution + 2.0);
						xCo = Math.cos(Math.toRadians((i)  * degStep + 90.0));
						yCo = Math.sin(Math.toRadians((i)  * degStep + 90.0));
					double degIncrement2 = i2  * degStep + 90;
					xCo2 = Math.cos(Math.toRadians(degIncrement2));
					yCo2 = Math.sin(Math.toRadians(degIncrement2));
					int baseRadius = 150;
					int baseRadius2 = 150;
					if(i < resolution)
						c.drawLine((int)(c.getWidth() / 2 +  (data[i] + baseRadius) * xCo), (int)(c.getHeight() / 2 + (data[i]  + baseRadius) * yCo), (int)(c.getWidth() / 2 +  (data[i2] + baseRadius2) * xCo2), (int)(c.getHeight() / 2 + (data[i2]  + baseRadius2) * yCo2), p);
				 }
               }
			}			
		// Mode 10: 50 pairs of horizontal and 50 pairs of vertical lines spreading out from the
		// centre, with age increasing outward and alpha set by that frame's first sample.
		if(displayType == 10) {
			fadeAmt = 255;
			if(visible) {
				// The old history is copied first because shifting in place in ascending order
				// would smear lagData[0] across every slot.
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					if(waveColor == 0) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 2,255,255,255));
					}
					// Spacing is height / 100; at 1920 px, line i sits 10 + 19.2 * i px from the
					// centre on each side.
					double createWave = i  * (c.getHeight() / 2 / (double)50);
					c.drawLine(0, (int)(c.getHeight() / 2 + 10 + createWave), c.getWidth(), (int)(c.getHeight() / 2 + 10 + createWave), p);
					c.drawLine(0, (int)(c.getHeight() / 2 - 10 - createWave), c.getWidth(), (int)(c.getHeight() / 2 - 10 - createWave), p);
					c.drawLine((int)(c.getWidth() / 2 + 10 + createWave), 0, (int)(c.getWidth() / 2 + 10 + createWave), c.getHeight(), p);
					c.drawLine((int)(c.getWidth() / 2 - 10 - createWave), 0, (int)(c.getWidth() / 2 - 10 - createWave), c.getHeight(), p);
				}
               }
			}
		// Mode 11: stroked quarter rings around the bottom-right corner. The number lit follows
		// tempAvg, and each lit ring's alpha follows the history value of its age.
		if(displayType == 11) {
			p.setStyle(Style.STROKE);
			// Stroke is 1.5 * height / 50, truncated, minus 5: 1920 px gives 57 - 5 = 52 px, while
			// rings are spaced 57.6 px apart.
			p.setStrokeWidth((int)(((c.getHeight() * 1.5) / 50)) - 5);
			fadeAmt = 150;
			if(visible) {
				int sumAmplitude = 0;
			for(int i = 0; i < resolution; i++) {
				sumAmplitude += Math.abs(data[i]);
			}
			// Integer mean of |sample| halved: a frame summing to 10240 over 512 samples gives
			// 10240 / 1024 = 10.
			sumAmplitude /= (resolution * 2);
			
			// A louder frame lifts tempAvg immediately; otherwise it sinks by 0.3, so dropping
			// from 10 to 0 takes about 34 quiet frames.
			if(tempAvg < sumAmplitude) {
				tempAvg = sumAmplitude;
			} else {
			if(tempAvg > 0)
				tempAvg -= .3;
			}
				
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					// Only rings with index below tempAvg get a colour; at tempAvg 10, rings 0 to
					// 9 are lit.
					if(tempAvg > i) {
					if(waveColor == 0) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 5,255,255,255));
					}
					System.out.println( (i*rate)/ 6 );
					} else {
						// Unlit rings are still drawn, in a fully transparent colour.
						p.setColor(Color.argb(0, 0, 0, 0));
					}

					double createWave = i  * (c.getHeight() * 1.5 / 50);
					c.drawCircle(c.getWidth(), c.getHeight(), (float)createWave, p);
				}
               }
			p.setStyle(Style.FILL);
			}
		// Mode 12: expanding ripples at random spots. A new ripple starts on a sudden rise, then
		// grows and fades as it ages through the 50 history slots.
		if(displayType == 12) {
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(10);
			fadeAmt = 200;
			if(visible) {
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				int tempLocData[][] = new int[50][2];
				for(int i = 0; i < 50; i++) {
					tempLocData[i][0] = locData[i][0];
					tempLocData[i][1] = locData[i][1];
				}
				// After the shift, lagData[1] and lagData[2] hold the previous two frames' values,
				// so a ripple starts only when |data[0]| beats both by more than 20.
				if(Math.abs(data[0]) > Math.abs(lagData[1]) + 20 && Math.abs(data[0]) > Math.abs(lagData[2]) + 20) {
					locData[0][0] = (int)(Math.random() * c.getWidth());
					locData[0][1] = (int)(Math.random() * c.getHeight());
				} else {
					// No onset: the slot gets the off-screen marker, so the circle drawn for it is
					// never seen.
					locData[0][0] = -10000;
					locData[0][1] = -10000;
				}
				for(int i = 1; i < 50; i++) {
					locData[i][0] = tempLocData[i - 1][0];
					locData[i][1] = tempLocData[i - 1][1];
				}
				for(int i = 0; i < 50; i++) {

					double rate = 5;
					// Alpha fades with age and clamps at 0: a value of 30 at age 10 gives 120 - 50
					// = 70.
					int alpha = Math.abs(lagData[i]) * 4 - i * 5;
					if(alpha < 0)
						alpha = 0;
					if(waveColor == 0) {
						p.setColor(Color.argb(alpha,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(alpha,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(alpha,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(alpha,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(alpha,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(alpha,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(alpha,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(alpha,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(alpha,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(alpha,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(alpha,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(alpha,255,255,255));
					}
					// Radius grows with age by height / 100 per frame, 19.2 px per step on a 1920
					// px canvas.
					double createWave = i  * (c.getHeight() / 2 / (double)50);
					c.drawCircle(locData[i][0], locData[i][1], (float)createWave, p);
				}
               }
			p.setStyle(Style.FILL);
			}
			
		// Mode 13: concentric squares around the centre. The newest frame is the largest, and the
		// size shrinks quadratically with age.
		if(displayType == 13) {
			fadeAmt = 255;
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(3);
			if(visible) {
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					if(waveColor == 0) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,255,255));
					}
					// Half side is 1 + (50 - i)^2 / 50 * height / 100. At 1920 px, age 0 gives 961
					// px and age 25 gives 241 px.
					double createWave = 1.0 + ((50 - i) / (double)50 * ((50 - i)  * (c.getHeight() / 2 / (double)50)));
					c.drawLine((int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 + createWave), (int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 + createWave), p);
					c.drawLine((int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 - createWave), (int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 - createWave), p);
					c.drawLine((int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 - createWave), (int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 + createWave + 1), p);
					c.drawLine((int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 - createWave), (int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 + createWave), p);
				}
               }
			p.setStyle(Style.FILL);
		}
		
		// Mode 14: an arc whose radius is a quarter of the height plus the sample, centred a
		// quarter height above the screen centre, plus its point reflection through the screen
		// centre. Alpha fades with the sample index.
		if(displayType == 14) {
			fadeAmt = 255;
			double xCo;
			double yCo;
			double xCo2;
			double yCo2;
			int height1;
			int height2;
			int i2 = 0;
			if(visible) {
				 for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255 - i/2,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255 - i/2,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255 - i/2,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255 - i/2,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255 - i/2,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255 - i/2,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255 - i/2,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255 - i/2,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255 - i/2,i/12+150,i/12+50,200-i/6));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255 - i/2,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255 - i/2,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255 - i/2,255,255,255));
					}
					i2 = 0;
					if(i < resolution - 1)
						i2 = i + 1;
					// Fixed at 360 / 512 degrees, so one full turn needs exactly 512 samples
					// whatever resolution holds.
					double degStep = 0.703125;
					double degIncrement = 0.0;
					double degIncrement2 = 0.0;
						height1 = c.getHeight() / 4 + data[i];
						height2 = c.getHeight() / 4 + data[i2];
						degIncrement = (i)  * degStep + 90;
						degIncrement2 = i2  * degStep + 90;
						xCo = Math.cos(Math.toRadians(degIncrement));
						yCo = Math.sin(Math.toRadians(degIncrement));
						xCo2 = Math.cos(Math.toRadians(degIncrement2));
						yCo2 = Math.sin(Math.toRadians(degIncrement2));
						// At i = 0 the angle is 90 degrees, so this draws a vertical line through
						// the centre from y = height/2 + sample to y = height/2 - sample, joining
						// the two arcs.
						if(i == 0)
							c.drawLine((int)(c.getWidth() / 2 +  height1 * xCo), (int)((c.getHeight() / 2 - c.getHeight() / 4) +  height1 * yCo), (int)(c.getWidth() / 2 - height1 * xCo), (int)((c.getHeight() / 2 + c.getHeight() / 4) - height1 * yCo), p);
						c.drawLine((int)(c.getWidth() / 2 +  height1 * xCo), (int)((c.getHeight() / 2 - c.getHeight() / 4) + height1 * yCo), (int)(c.getWidth() / 2 +  height2 * xCo2), (int)((c.getHeight() / 2 - c.getHeight() / 4) + height2 * yCo2), p);
						c.drawLine((int)(c.getWidth() / 2 -  height1 * xCo), (int)((c.getHeight() / 2 + c.getHeight() / 4) - height1 * yCo), (int)(c.getWidth() / 2 -  height2 * xCo2), (int)((c.getHeight() / 2 + c.getHeight() / 4) - height2 * yCo2), p);
				 }
               }
			}			
		// Mode 15: nested squares that grow with age and twist, each one turned 3 degrees more
		// than the last about the screen centre.
		if(displayType == 15) {
			fadeAmt = 255;
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(3);
			if(visible) {
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					if(waveColor == 0) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,255,255));
					}
					// Half side is 1 + i^2 / 50 * 0.6 * height / 50. At 1920 px, age 10 gives
					// about 47 px.
					double createWave = 1 + i / (double)50 * ((i)  * (c.getHeight() * 0.6 / 50));
					c.drawLine((int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 + createWave), (int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 + createWave), p);
					c.drawLine((int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 - createWave), (int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 - createWave), p);
					c.drawLine((int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 - createWave), (int)(c.getWidth() / 2 + createWave), (int)(c.getHeight() / 2 + createWave + 1), p);
					c.drawLine((int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 - createWave), (int)(c.getWidth() / 2 - createWave), (int)(c.getHeight() / 2 + createWave), p);
					// The rotation accumulates on the canvas within the loop, so the square of age
					// i is drawn turned by 3 * i degrees.
					c.rotate(3.0f, c.getWidth()/2, c.getHeight()/2);
				}
               }
			p.setStyle(Style.FILL);
		}
		
		// Mode 16: horizontal lines rising from the bottom edge, with spacing that widens with
		// age.
		if(displayType == 16) {
			fadeAmt = 255;
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(4);
			if(visible) {
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					if(waveColor == 0) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,255,255));
					}
					// Offset from the bottom is 1 + i^2 / 50 * height / 50. At 1920 px, age 49
					// lands about 1845 px up.
					double createWave = 1 + i / (double)50 * ((i)  * (c.getHeight() / (double)50));
					c.drawLine(0, (int)(c.getHeight() - createWave), c.getWidth(), (int)(c.getHeight() - createWave), p);
				}
               }
			p.setStyle(Style.FILL);
		}
		// Mode 17: 50 evenly spaced full-width lines from the bottom up, each as thick as the
		// spacing, so they form solid bands whose alpha follows the history.
		if(displayType == 17) {
			fadeAmt = 255;
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(c.getHeight() / 50);
			if(visible) {
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					if(waveColor == 0) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(Math.abs(lagData[i]) * 4,255,255,255));
					}
					double createWave = 1 * i * (c.getHeight() / (double)50);
					c.drawLine(0, (int)(c.getHeight() - createWave), c.getWidth(), (int)(c.getHeight() - createWave), p);
				}
               }
			p.setStyle(Style.FILL);
		}

		// Mode 18: a grid of circles, one per history slot, each lit by that frame's level, with
		// sudden peaks blanked.
		if(displayType == 18) {
			fadeAmt = 150;
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(3);
			if(visible) {
				int tempLagData[] = new int[50];
				for(int i = 0; i < 50; i++)
					tempLagData[i] = lagData[i];
				lagData[0] = data[0];
				// This check runs before the shift, so lagData[1] and lagData[2] still hold values
				// from two and three frames back. A jump of more than 15 over both is stored as 0,
				// which draws that circle fully transparent.
				if(Math.abs(data[0]) > Math.abs(lagData[1]) + 15 && Math.abs(data[0]) > Math.abs(lagData[2]) + 15) {
					lagData[0] = 0;
				}
				for(int i = 1; i < 50; i++)
					lagData[i] = tempLagData[i - 1];
				for(int i = 0; i < 50; i++) {
					double rate = 5;
					int alpha = Math.abs(lagData[i]) * 4;
					if(alpha < 0)
						alpha = 0;
					if(waveColor == 0) {
						p.setColor(Color.argb(alpha,(int)(i*rate),255,255-(int)(i*rate)));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(alpha,255,(int)(i*rate),0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(alpha,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(alpha,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(alpha,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(alpha,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(alpha,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(alpha,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(alpha,(int)(i*rate)/3+150,(int)(i*rate)/3+50,200-(int)(i*rate/1.5)));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(alpha,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(alpha,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(alpha,255,255,255));
					}
					// Radius is a tenth of the width, so 5 columns of diameter 2 * rad fill the
					// width. Slot i goes to column i / 10 and row i % 10, and all 10 rows fit only
					// on a canvas at least twice as tall as it is wide.
					int rad = c.getWidth() / 10;
					int xVal = rad + rad * 2 * (i / 10);
					int yVal = rad + rad * 2 * (i % 10);
					c.drawCircle(xVal , yVal, rad - 5, p);
				}
               }
			p.setStyle(Style.FILL);
		}
		// Mode 19: the raw buffer as a thin polyline running down the screen, with x offset from
		// the centre by each sample.
		if(displayType == 19){
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(2);
			fadeAmt = 255;
			if(visible) { 
				int tempWaveData[][] = new int[waveAmt][resolution];
				for(int i = 0; i < waveAmt; i++) {
					tempWaveData[i] = waveData[i];
				}
				// Stores the reference to data, not a copy.
				waveData[0] = data;
				for(int i = 1; i < waveAmt; i++) {
					waveData[i] = tempWaveData[i - 1];
				}
				for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,i/2/6+150,i/2/6+50,200-i/2/3));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					
					int i2 = 0;
					// The final segment runs back to sample 0's x position at the bottom edge.
					if(i < resolution - 1)
						i2 = i + 1;
					
					// Floating-point row spacing avoids integer truncation: at 1920 px and 512
					// samples each step is 3.75 px.
					float lastY =   (float)(i * ((double)c.getHeight() / resolution));
					float lastX = (c.getWidth() / 2 + waveData[0][i]);
					float newY =  (float)((i + 1)  * ((double)c.getHeight() / resolution)) ;
					float newX = (c.getWidth() / 2 + waveData[0][i2]);
					c.drawLine(lastX, lastY, newX, newY, p);
				}
               }
			p.setStyle(Style.FILL);
			}
		// Mode 20: resolution / 8 spokes from the centre using only the first samples, 64 at 512,
		// spaced 5.625 degrees apart starting straight down, each 150 px plus the sample long.
		if(displayType == 20) {
			fadeAmt = 255;
			if(visible) {
			for(int i = 0; i < resolution / 8; i++) {
				if(waveColor == 0) {
					p.setColor(Color.argb(255,i * 8/2,255,255- i * 8/2));
				}
				if(waveColor == 1) {
					p.setColor(Color.argb(255,255,i * 8/2,0));
				}
				if(waveColor == 2) {
					p.setColor(Color.argb(255,153,54,201));
				}
				if(waveColor == 3) {
					p.setColor(Color.argb(255,0,94,255));
				}
				if(waveColor == 4) {
					p.setColor(Color.argb(255,25,241,14));
				}
				if(waveColor == 5) {
					p.setColor(Color.argb(255,253,208,8));
				}
				if(waveColor == 6) {
					p.setColor(Color.argb(255,246,159,9));
				}
				if(waveColor == 7) {
					p.setColor(Color.argb(255,235,39,35));
				}
				if(waveColor == 8) {
					p.setColor(Color.argb(255,i * 8/2/6+150,i * 8/2/6+50,200-i * 8/2/3));
				}
				if(waveColor == 9) {
					p.setColor(Color.argb(255,255,119,255));
				}
				if(waveColor == 10) {
					p.setColor(Color.argb(255,100,100,100));
				}
				if(waveColor == 11) {
					p.setColor(Color.argb(255,255,255,255));
				}
				int i2 = 0;
				if(i < resolution - 3)
					i2 = i + 1;
				double degIncrement = 0.0;
				double degIncrement2 = 0.0;
					degIncrement = (i)  * (360.0 / (resolution / 8))+ 90;
					degIncrement2 = i2  * (360.0 / (resolution / 8)) + 90;
					
					double xCo = Math.cos(Math.toRadians(degIncrement));
					double yCo = Math.sin(Math.toRadians(degIncrement));
					double xCo2 = Math.cos(Math.toRadians(degIncrement2));
					double yCo2 = Math.sin(Math.toRadians(degIncrement2));
					if(i < resolution / 8) {
						c.drawLine((int)(c.getWidth() / 2 +   (data[i] + 150) * xCo), (int)(c.getHeight() / 2 + (data[i] + 150)  * yCo), c.getWidth() / 2 , c.getHeight() / 2, p);
					}
			 }
			}
		}
		// Mode 21: the eight-band meter from mode 4 turned into vertical columns rising from the
		// bottom edge, scaled 20 px per unit and capped at height - 10.
		if(displayType == 21) {
			fadeAmt = 255;
			// Int division before widening: a 1080 px canvas gives 135 px columns.
			double width = c.getWidth() / 8;
			if(visible) { 
				for(int j = 0; j < 8; j++) {
					int amplitude = 0;
					for(int i = (j * (resolution / 8)); i < (j * (resolution / 8) + (resolution / 8)); i++) {
						if(Math.abs(data[i]) > amplitude)
							amplitude = Math.abs(data[i]);
					}
					if(j == 0) {
						amplitude /= 4;
					}
					if(waveColor == 0) {
						p.setColor(Color.argb(255,0,255,255-j*32));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,255-j*32,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,j*12+150,j*12+50,200-j*22));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					amplitude *= 20;
					if(amplitude > c.getHeight() - 10)
						amplitude = c.getHeight() - 10;
					// The left edge reduces to j * width + 1, leaving a 1 px gap between
					// neighbouring columns.
					c.drawRect((int)((j + 1) * width - width + 1), c.getHeight() - amplitude, (int)(j * width + width), c.getHeight(),  p);
					if(boxArray[j] < amplitude)
						boxArray[j] = amplitude;
					int n = boxArray[j];
					c.drawRect((int)((j + 1) * width - width + 1), (c.getHeight() - 10) - n, (int)(j * width + width), c.getHeight() - n,  p);
					if(boxArray[j] > 0)
						boxArray[j] -= 6; //lower for slower, higher for faster
				}
			}
			tempData = data;
		}
		// Mode 22: identical to mode 4 except that each band is the full band height, so the bands
		// touch with no 1 px gap.
		if(displayType == 22) {
			fadeAmt = 255;
			double height = c.getHeight() / 8;
			if(visible) { 
				for(int j = 0; j < 8; j++) {
					int amplitude = 0;
					for(int i = (j * (resolution / 8)); i < (j * (resolution / 8) + (resolution / 8)); i++) {
						if(Math.abs(data[i]) > amplitude)
							amplitude = Math.abs(data[i]);
					}
					if(j == 0) {
						amplitude /= 4;
					}
					if(waveColor == 0) {
						p.setColor(Color.argb(255,0,255,255-j*32));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,255-j*32,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,j*12+150,j*12+50,200-j*22));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					amplitude *= 12;
					if(amplitude > c.getWidth() - 10)
						amplitude = c.getWidth() - 10;
					c.drawRect(c.getWidth() - amplitude, c.getHeight() - (int)(j * height + height), c.getWidth(), c.getHeight() - (int)(j * height),  p);
					if(boxArray[j] < amplitude)
						boxArray[j] = amplitude;
					int n = boxArray[j];
					c.drawRect((c.getWidth() - 10) - n, c.getHeight() - (int)(j * height + height), c.getWidth() - n, c.getHeight() - (int)(j * height),  p);
					if(boxArray[j] > 0)
						boxArray[j] -= 6; //lower for slower, higher for faster
				}
			}
			tempData = data;
		}
		// Mode 23: identical to mode 21 but with no 1 px gap between the columns.
		if(displayType == 23) {
			fadeAmt = 255;
			double width = c.getWidth() / 8;
			if(visible) { 
				for(int j = 0; j < 8; j++) {
					int amplitude = 0;
					for(int i = (j * (resolution / 8)); i < (j * (resolution / 8) + (resolution / 8)); i++) {
						if(Math.abs(data[i]) > amplitude)
							amplitude = Math.abs(data[i]);
					}
					if(j == 0) {
						amplitude /= 4;
					}
					if(waveColor == 0) {
						p.setColor(Color.argb(255,0,255,255-j*32));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,255-j*32,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,j*12+150,j*12+50,200-j*22));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					amplitude *= 20;
					if(amplitude > c.getHeight() - 10)
						amplitude = c.getHeight() - 10;
					c.drawRect((int)((j + 1) * width - width), c.getHeight() - amplitude, (int)(j * width + width), c.getHeight(),  p);
					if(boxArray[j] < amplitude)
						boxArray[j] = amplitude;
					int n = boxArray[j];
					c.drawRect((int)((j + 1) * width - width), (c.getHeight() - 10) - n, (int)(j * width + width), c.getHeight() - n,  p);
					if(boxArray[j] > 0)
						boxArray[j] -= 6; //lower for slower, higher for faster
				}
			}
			tempData = data;
		}
		
		// Mode 24: the mode 19 waveform drawn with a 20 px stroke and fadeAmt 200, so the previous
		// frames show through faintly.
		if(displayType == 24){
			p.setStyle(Style.STROKE);
			p.setStrokeWidth(20);
			fadeAmt = 200;
			if(visible) { 
				int tempWaveData[][] = new int[waveAmt][resolution];
				for(int i = 0; i < waveAmt; i++) {
					tempWaveData[i] = waveData[i];
				}
				waveData[0] = data;
				for(int i = 1; i < waveAmt; i++) {
					waveData[i] = tempWaveData[i - 1];
				}
				for(int i = 0; i < resolution; i++) {
					if(waveColor == 0) {
						p.setColor(Color.argb(255,i/2,255,255-i/2));
					}
					if(waveColor == 1) {
						p.setColor(Color.argb(255,255,i/2,0));
					}
					if(waveColor == 2) {
						p.setColor(Color.argb(255,153,54,201));
					}
					if(waveColor == 3) {
						p.setColor(Color.argb(255,0,94,255));
					}
					if(waveColor == 4) {
						p.setColor(Color.argb(255,25,241,14));
					}
					if(waveColor == 5) {
						p.setColor(Color.argb(255,253,208,8));
					}
					if(waveColor == 6) {
						p.setColor(Color.argb(255,246,159,9));
					}
					if(waveColor == 7) {
						p.setColor(Color.argb(255,235,39,35));
					}
					if(waveColor == 8) {
						p.setColor(Color.argb(255,i/2/6+150,i/2/6+50,200-i/2/3));
					}
					if(waveColor == 9) {
						p.setColor(Color.argb(255,255,119,255));
					}
					if(waveColor == 10) {
						p.setColor(Color.argb(255,100,100,100));
					}
					if(waveColor == 11) {
						p.setColor(Color.argb(255,255,255,255));
					}
					
					int i2 = 0;
					if(i < resolution - 1)
						i2 = i + 1;
					
					float lastY =   (float)(i * ((double)c.getHeight() / resolution));
					float lastX = (c.getWidth() / 2 + waveData[0][i]);
					float newY =  (float)((i + 1)  * ((double)c.getHeight() / resolution)) ;
					float newX = (c.getWidth() / 2 + waveData[0][i2]);
					c.drawLine(lastX, lastY, newX, newY, p);
				}
               }
			p.setStyle(Style.FILL);
			}
			
		
		}
	          
	    
	    // Polls the audio grabber until it hands back a buffer.
	    public void getData() {
	    	// Any NullPointerException, including one caused by a null grabAudio, is swallowed and
	    	// the call is retried at once with no pause, so this blocks the calling thread until a
	    	// call returns without throwing.
	    	while(dataExists == false) {
				try {
					// Arguments 1, 1 are passed unchanged; the returned array becomes the buffer
					// for every mode until the next call.
					data = grabAudio.getFormattedData(1, 1);
					tempData = data;
					dataExists = true;
				} catch (NullPointerException e) {
				}
			}
			// Resetting the flag makes the next call poll afresh instead of returning at once.
			dataExists = false;
		}

	    /**
	     * The key argument is ignored. Every change, and the null-key call from the constructor,
	     * re-reads all three settings, and mSetting holds each one in turn.
	     */
	    @Override
	    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	       // The first two characters hold the mode number and the third holds the grabber flag:
	       // "070" selects mode 7 with frequency true, and "071" selects mode 7 with frequency
	       // false.
	       mSetting = prefs.getString("livewallpaper_testpattern", "4");
	       System.out.println(mSetting + " hey");
	       // Strings of two characters or fewer, including the default "4", leave both displayType
	       // and frequency unchanged. A longer string whose first two characters are not digits
	       // makes parseInt throw.
	       if(mSetting.length() > 2) {
	    	   // Only the character '0' gives true, since getNumericValue returns 0 only for a
	    	   // zero digit; the value reaches the audio side only when a new grabber is built.
	    	   frequency = Character.getNumericValue(mSetting.charAt(2)) == 0;
	    	   // Read on every frame, so the new mode shows on the next draw.
	    	   displayType = Integer.parseInt(mSetting.substring(0, 2));
	    	   System.out.println("HERE IS WHATCHA WANT " + displayType);
	       }
	       mSetting = prefs.getString("livewallpaper_wavecolor", "0");
	       System.out.println(mSetting + " hey2");
	       // A non-numeric value makes parseInt throw; values outside 0 to 11 leave the paint at
	       // its default black.
	       waveColor = Integer.parseInt(mSetting);
	       mSetting = prefs.getString("livewallpaper_bgcolor", "0");
   	       // Values outside 0 to 13 match no background branch, so the previous canvas contents
   	       // are left under the visualization.
   	       bgColor = Integer.parseInt(mSetting);
	      }
	  }
	}
