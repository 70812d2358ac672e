/*
 * Window of length elements over another zzu list, starting at offset. get and subList shift
 * indices by offset and pass them to the backing list, so no elements are copied. d hands out the
 * backing list's array, and g and j give the window's bounds measured from the backing list's own
 * g.
 */
package common.collections;

import shrunk.EventListener;

import shrunk.common.zzu;

public final class ImmutableSubList extends zzu {
    public final zzu list;
    public final transient int length;
    public final transient int offset;

    public ImmutableSubList(final zzu list, final int offset, final int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(final int index) {
        EventListener.DefaultImpls.U0(index, this.length, "index");
        // index is checked against length first, so it cannot reach backing elements outside the
        // window.
        return this.list.get(index + this.offset);
    }

    @Override
    public final zzu subList(final int fromIndex, final int toIndex) {
        EventListener.DefaultImpls.i4(fromIndex, toIndex, this.length);
        // The nested range is turned into backing-list positions instead of wrapping this view:
        // with offset 5, subList(1, 3) asks the backing list for 6 to 8.
        return this.list.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object[] d() {
        return this.list.d();
    }

    @Override
    public final int g() {
        return this.list.g() + this.offset;
    }

    @Override
    public final int j() {
        // End bound is start plus length: with backing g of 0, offset 5 and length 3 this is 8.
        return this.list.g() + this.offset + this.length;
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
