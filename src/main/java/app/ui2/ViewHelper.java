/*
 * Static helpers for views and styled attributes, plus an abstract contract of write, compare and
 * callback methods that subclasses implement. The focus-search helpers compare rectangles in one
 * of four directions. isCandidate says whether a rectangle lies that way, existsDirectionBeam says
 * whether it overlaps the source's beam, beamBeats decides wins by beam alone, and the two axis
 * distances rank what is left. The key-dispatch helpers route a KeyEvent through an Activity, a
 * Dialog or a component, and cache reflection lookups in static fields so each lookup runs at most
 * once. The attribute helpers try AppCompat resource loading first and fall back to the
 * TypedArray.
 */
package app.ui2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class ViewHelper {
   /**
    * Set after the first search for onMenuKeyEvent whether or not it was found, so a missing
    * method is not searched for again; menuKeyMethod then holds the method or null.
    */
   public static boolean menuKeyMethodLookedUp;
   /**
    * keyListenerField and its flag work the same way for the Dialog key listener field.
    */
   public static Field keyListenerField;
   public static boolean keyListenerFieldLookedUp;
   public static Method menuKeyMethod;

   // Directions: 17 = FOCUS_LEFT, 33 = FOCUS_UP, 66 = FOCUS_RIGHT, 130 = FOCUS_DOWN.
   public static int majorAxisDistance(int direction, Rect source, Rect dest) {
      // Measures the gap from the source's leading edge to the near side of dest along the
      // direction of travel. For example, moving right (66) with source.right 100 and dest.left
      // 130 gives 30.
      int distance;
      switch(direction) {
      case 17:
         distance = source.left - dest.right;
         break;
      case 33:
         distance = source.top - dest.bottom;
         break;
      case 66:
         distance = dest.left - source.right;
         break;
      case 130:
         distance = dest.top - source.bottom;
         break;
      default:
         throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
      }

      // Overlapping rectangles give a negative gap, which is clamped to 0 so they count as
      // touching.
      return Math.max(0, distance);
   }

   /**
    * Returns the offset between the centres of source and dest across the direction of travel:
    * vertical centres for left and right, horizontal centres for up and down. For example, moving
    * left with source top 0 and height 40 (centre 20) and dest top 50 and height 20 (centre 60)
    * gives |20 - 60| = 40.
    */
   public static int minorAxisDistance(int direction, Rect source, Rect dest) {
      int distance;
      switch(direction) {
      case 17:
      case 66:
         distance = source.top + source.height() / 2;
         distance = distance - (dest.top + dest.height() / 2);
         break;
      case 33:
      case 130:
         distance = source.left + source.width() / 2;
         distance = distance - (dest.left + dest.width() / 2);
         break;
      default:
         throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
      }

      return Math.abs(distance);
   }

   /**
    * Rounds to the nearest int with halves going away from zero. The cast truncates toward zero
    * after adding plus or minus 0.5, so 2.5 becomes 3, -2.5 becomes -3 and 2.4 becomes 2.
    */
   public static int roundHalfAway(float value) {
      return (int)((float)(value < 0.0F ? -1 : 1) * 0.5F + value);
   }

   /**
    * Adds up the elevation of every View ancestor of view. The total is stored on the group's
    * state only when scrollInfo exists and is enabled.
    */
   public static void accumulateScrollOffset(View view, shape.ViewHolderGroup group) {
      scroll.ScrollInfo info = group.state.scrollInfo;
      if (info != null && info.enabled) {
         float offset = 0.0F;
         ViewParent parent;
         for(parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            WeakHashMap viewCache = compat.ViewCompatCache.viewCache;
            offset += androidx.core.view.ViewCompat.getElevation((View)parent);
         }

         shape.CardState state = group.state;
         // The float comparison is exact, so any change in an ancestor's elevation calls
         // updateOffset, and an unchanged total does not.
         if (state.scrollOffset != offset) {
            state.scrollOffset = offset;
            group.updateOffset();
         }
      }

   }

   /**
    * An empty array gives 0, and a total beyond the int range wraps around on overflow.
    */
   public static int sumOf(int[] values) {
      int count = values.length;
      int sum = 0;

      for(int index = 0; index < count; ++index) {
         sum += values[index];
      }

      return sum;
   }

   /**
    * A null target throws NullPointerException from getClass.
    */
   public static util.NetworkResponse getSimpleClassName(Object target) {
      return new util.NetworkResponse(target.getClass().getSimpleName());
   }

   /**
    * Maps ordinals 0 to 5 onto 1 to 6 by scanning for value - 1 == ordinal; for example, 3 returns
    * 4. Any ordinal outside 0 to 5 falls back to 1.
    */
   public static int findMatchingValue(int ordinal) {
      int[] values = new int[]{1, 2, 3, 4, 5, 6};

      for(int index = 0; index < 6; ++index) {
         int value = values[index];
         int valueOrdinal = value - 1;

         if (valueOrdinal == ordinal) {
            return value;
         }
      }

      return 1;
   }

   /**
    * Decides whether first beats second only because first overlaps the source's beam. It returns
    * false unless first is in the beam and second is not.
    */
   public static boolean beamBeats(int direction, Rect source, Rect first, Rect second) {
      boolean firstInBeam = existsDirectionBeam(direction, source, first);
      if (existsDirectionBeam(direction, source, second) || !firstInBeam) {
         return false;
      }

      // a second rect that does not lie fully in the direction always loses
      switch(direction) {
      case 17:
         if (source.left < second.right) {
            return true;
         }
         break;
      case 33:
         if (source.top < second.bottom) {
            return true;
         }
         break;
      case 66:
         if (source.right > second.left) {
            return true;
         }
         break;
      case 130:
         if (source.bottom > second.top) {
            return true;
         }
         break;
      default:
         throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
      }

      // For left and right, once second lies wholly past the source, a rectangle in the beam
      // always wins.
      if (direction == 17 || direction == 66) {
         return true;
      }

      // For up and down, first wins only if its gap is smaller than the distance to second's far
      // edge, with that distance raised to at least 1. For example, moving up with source.top 100,
      // first.bottom 90 and second.top 40 gives 10 < 60, so first wins.
      int farEdgeDistance = direction == 33 ? source.top - second.top : second.bottom - source.bottom;
      return majorAxisDistance(direction, source, first) < Math.max(1, farEdgeDistance);
   }

   /**
    * The beam is the band the source spans across the direction of travel. The comparisons are
    * inclusive, so edges that only touch count as overlapping: moving left from top 0 to bottom
    * 40, a dest whose top is 40 is still in the beam.
    */
   public static boolean existsDirectionBeam(int direction, Rect source, Rect dest) {
      if (direction == 17 || direction == 66) {
         return dest.bottom >= source.top && dest.top <= source.bottom;
      } else if (direction == 33 || direction == 130) {
         return dest.right >= source.left && dest.left <= source.right;
      } else {
         throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
      }
   }

   /**
    * A dest qualifies when it reaches further in the direction than the source. For left,
    * source.left must exceed dest.left, and either source.right exceeds dest.right or dest lies
    * wholly left of the source. For example, source 100 to 200 against dest 50 to 150 passes.
    */
   public static boolean isCandidate(int direction, Rect source, Rect dest) {
      switch(direction) {
      case 17:
         return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
      case 33:
         return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
      case 66:
         return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
      case 130:
         return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
      default:
         throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
      }
   }

   /**
    * Type 1 gets DefaultPolicy; 0 and every other value get NoOpPolicy.
    */
   public static shape.CornerTreatment createTransitionForType(int type) {
      return (shape.CornerTreatment)(type != 0 ? (type != 1 ? new shape.NoOpPolicy() : new shape.DefaultPolicy()) : new shape.NoOpPolicy());
   }

   /**
    * Prefixes the tag with TRuntime. and formats only when that tag is loggable at DEBUG, so
    * String.format is skipped otherwise.
    */
   public static void logDebug(Object argument, String tag, String format) {
      tag = "TRuntime.".concat(tag);
      if (Log.isLoggable(tag, Log.DEBUG)) {
         Log.d(tag, String.format(format, argument));
      }

   }

   /**
    * Returns false on API 28 and newer. Below that, a tag object on the view holds a weak
    * reference to the last event seen and a map from key code to a capturing view. When the action
    * is 1, the capture for that key is removed from the map as it is read; otherwise it is only
    * looked up.
    */
   public static boolean dispatchKeyEventPreSdk28(View view, KeyEvent event) {
      WeakHashMap viewCache = compat.ViewCompatCache.viewCache;
      if (Build.VERSION.SDK_INT < 28) {
         ArrayList registeredViews = compat.ViewKeyTag.registeredViews;
         compat.ViewKeyTag tag = (compat.ViewKeyTag)view.getTag(2131362609);
         Reference reference = null;
         // The tag is created on first use with all three members empty and stored on the view, so
         // later calls share it.
         if (tag == null) {
            tag = new compat.ViewKeyTag();
            tag.viewsWithListeners = null;
            tag.capturedKeys = null;
            tag.lastDispatchedEvent = null;
            view.setTag(2131362609, tag);
         }

         Reference lastEvent = tag.lastDispatchedEvent;
         // The comparison is by identity on the weakly held event, so the same event object
         // arriving again skips all the work and returns false.
         if (lastEvent == null || lastEvent.get() != event) {
            tag.lastDispatchedEvent = new WeakReference<>(event);
            if (tag.capturedKeys == null) {
               tag.capturedKeys = new SparseArray<>();
            }

            SparseArray capturedKeys = tag.capturedKeys;
            if (event.getAction() == 1) {
               int index = capturedKeys.indexOfKey(event.getKeyCode());
               if (index >= 0) {
                  reference = (WeakReference)capturedKeys.valueAt(index);
                  capturedKeys.removeAt(index);
               }
            }

            if (reference == null) {
               reference = (WeakReference)capturedKeys.get(event.getKeyCode());
            }

            if (reference != null) {
               View receiver = (View)reference.get();
               if (receiver != null && receiver.isAttachedToWindow()) {
                  ArrayList listeners = (ArrayList)receiver.getTag(2131362610);
                  if (listeners != null) {
                     int last = listeners.size() - 1;
                     if (last >= 0) {
                        // the stored listener cannot be cast to the expected type
                        listeners.get(last).getClass();
                        throw new ClassCastException();
                     }
                  }
               }

               // Whenever a capture exists the key is reported as consumed, even when its view has
               // been collected or detached.
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Returns false when component is null, and uses the component's own dispatch on API 28 and
    * newer. Below that, an Activity first gets onUserInteraction and a chance for its action bar
    * to take the key. After that the event goes to the window, then to unhandled-key dispatch on
    * the decor view, and last to KeyEvent.dispatch. A Dialog follows the same path with its
    * OnKeyListener tried first. Anything else tries unhandled-key dispatch on view and then the
    * component.
    */
   public static boolean dispatchKeyEventCompat(androidx.core.view.KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent event) {
      boolean handled = false;
      if (component != null) {
         if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(event);
         } else if (callback instanceof Activity) {
            Activity activity = (Activity)callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(8)) {
               ActionBar actionBar = activity.getActionBar();
               // Only key code 82 is offered to the action bar, through the onMenuKeyEvent method
               // found by reflection.
               if (event.getKeyCode() == 82 && actionBar != null) {
                  if (!menuKeyMethodLookedUp) {
                     try {
                        menuKeyMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                     } catch (NoSuchMethodException ignored) {
                     }

                     menuKeyMethodLookedUp = true;
                  }

                  Method method = menuKeyMethod;
                  if (method != null) {
                     try {
                        Object result = method.invoke(actionBar, event);
                        if (result != null) {
                           // A null or false result leaves handled false, so dispatch goes on to
                           // the window.
                           handled = (Boolean)result;
                        }
                     } catch (IllegalAccessException | InvocationTargetException ignored) {
                     }
                  }

                  if (handled) {
                     return true;
                  }
               }
            }

            // From here the result starts as true and becomes false only if the window, the decor
            // view and KeyEvent.dispatch all decline the event.
            handled = true;
            if (!window.superDispatchKeyEvent(event)) {
               View decorView = window.getDecorView();
               if (!compat.ViewCompatCache.dispatchUnhandledKeyEvent(decorView, event)) {
                  KeyEvent.DispatcherState state;
                  if (decorView != null) {
                     state = decorView.getKeyDispatcherState();
                  } else {
                     state = null;
                  }

                  handled = event.dispatch(activity, state, activity);
               }
            }

            return handled;
         } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog)callback;
            if (!keyListenerFieldLookedUp) {
               try {
                  // Reflection reads the dialog's private key listener field. If the field is
                  // missing or cannot be read, the listener step is skipped and dispatch goes
                  // straight to the window.
                  keyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                  keyListenerField.setAccessible(true);
               } catch (NoSuchFieldException ignored) {
               }

               keyListenerFieldLookedUp = true;
            }

            Field field = keyListenerField;
            DialogInterface.OnKeyListener listener;
            if (field != null) {
               try {
                  listener = (DialogInterface.OnKeyListener)field.get(dialog);
               } catch (IllegalAccessException e) {
                  listener = null;
               }
            } else {
               listener = null;
            }

            handled = true;
            if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
               Window window = dialog.getWindow();
               if (!window.superDispatchKeyEvent(event)) {
                  View decorView = window.getDecorView();
                  if (!compat.ViewCompatCache.dispatchUnhandledKeyEvent(decorView, event)) {
                     KeyEvent.DispatcherState state;
                     if (decorView != null) {
                        state = decorView.getKeyDispatcherState();
                     } else {
                        state = null;
                     }

                     handled = event.dispatch(dialog, state, dialog);
                  }
               }
            }
         } else {
            // The component is asked only when view is null or its unhandled-key dispatch returns
            // false.
            handled = view != null && compat.ViewCompatCache.dispatchUnhandledKeyEvent(view, event)
                    || component.superDispatchKeyEvent(event);
         }
      }

      return handled;
   }

   /**
    * Euclidean distance computed in double and narrowed to float; for example, (0,0) to (3,4)
    * gives 5.
    */
   public static float distanceBetween(float x1, float y1, float x2, float y2) {
      double dx = x1 - x2;
      double dy = y1 - y2;
      return (float)Math.sqrt(dy * dy + dx * dx);
   }

   /**
    * The same formula for ints, but the differences are taken in int before widening, so
    * coordinates very far apart overflow before the square root.
    */
   public static float distanceBetweenInts(int x1, int y1, int x2, int y2) {
      double dx = x1 - x2;
      double dy = y1 - y2;
      return (float)Math.sqrt(dy * dy + dx * dx);
   }

   /**
    * Works like logDebug at ERROR level and passes the exception along so its stack trace is
    * logged; the message is not formatted.
    */
   public static void logError(Exception exception, String tag, String message) {
      tag = "TRuntime.".concat(tag);
      if (Log.isLoggable(tag, Log.ERROR)) {
         Log.e(tag, message, exception);
      }

   }

   /**
    * Loads through AppCompatResources when the attribute holds a non-zero resource id. If there is
    * no value, the id is 0, or loading returns null, the TypedArray's own result is returned.
    */
   public static ColorStateList getColorStateList(Context context, TypedArray array, int index) {
      if (array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return array.getColorStateList(index);
   }

   /**
    * Follows the same order, reading the id from the wrapped TypedArray but falling back to the
    * wrapper's getColorStateList.
    */
   public static ColorStateList getColorStateList(Context context, widget.StyledAttributes attributes, int index) {
      TypedArray array = (TypedArray)attributes.typedArray;
      if (array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   public static int getDimensionPixelSize(Context context, TypedArray array, int index, int defaultValue) {
      // A theme-attribute value is read from a one-entry array obtained from the theme, and that
      // array is recycled before returning. Any other value is read directly, with defaultValue as
      // the fallback.
      TypedValue value = new TypedValue();
      // type 2 is a theme attribute reference, resolved against the current theme
      if (array.getValue(index, value) && value.type == 2) {
         TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
         int dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue);
         themeArray.recycle();
         return dimensionPixelSize;
      }

      return array.getDimensionPixelSize(index, defaultValue);
   }

   /**
    * Follows the same AppCompat-first order as getColorStateList, for drawables.
    */
   public static Drawable getDrawable(Context context, TypedArray array, int index) {
      if (array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if (resourceId != 0) {
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
               return drawable;
            }
         }
      }

      return array.getDrawable(index);
   }

   public static boolean isLargeFontScale(Context context) {
      // The comparison is inclusive, so a font scale of exactly 1.3 counts as large.
      return context.getResources().getConfiguration().fontScale >= 1.3F;
   }

   /**
    * Subclasses supply every abstract method below; nothing in this class calls them.
    */
   public abstract void writeMessage(com.google.protobuf.MessageLite message);

   public abstract void writeDouble(double value);

   public abstract futures.ListenerNode getDescriptor(futures.PendingTask task);

   public abstract void writeLong(long value);

   public abstract futures.WaitNode getLiteral(futures.PendingTask task);

   public abstract void writeString(String value);

   /**
    * Declares InvalidProtocolBufferException, so implementations may reject malformed bytes in the
    * given region.
    */
   public abstract String decodeString(byte[] bytes, int index, int size) throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

   public abstract void onPairUpdate(futures.WaitNode node, futures.WaitNode next);

   public abstract boolean isEquivalentOf(futures.PendingTask task, futures.ListenerNode expected, futures.ListenerNode update);

   public abstract void onPairChange(concurrent.WaitEntry entry, concurrent.WaitEntry next);

   public abstract boolean isSameValue(futures.PendingTask task, Object expected, Object update);

   public abstract void onThreadEvent(futures.WaitNode node, Thread thread);

   public abstract boolean isSameLiteral(futures.PendingTask task, futures.WaitNode expected, futures.WaitNode update);

   public abstract void onThreadStatus(concurrent.WaitEntry entry, Thread thread);

   public abstract boolean isSameField(concurrent.PendingResult result, concurrent.WaitEntry expected, concurrent.WaitEntry update);

   public abstract boolean isEquivalentEntry(concurrent.PendingResult result, concurrent.ListenerEntry expected, concurrent.ListenerEntry update);

   public abstract boolean isSameObjectValue(concurrent.PendingResult result, Object expected, Object update);

   public abstract void onFinish();

   // no-op by default
   public void onDetach() {}

   // no-op by default
   public void onInit() {}

   // no-op by default
   public void onReset() {}

   /**
    * The counterpart to decodeString: it takes a target byte array with an offset and a length,
    * and what the returned int counts is left to subclasses.
    */
   public abstract int encodeString(String text, byte[] bytes, int offset, int length);
}
