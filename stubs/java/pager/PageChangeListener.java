/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package pager;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    void onPageScrolled(int position, float offset);
}
