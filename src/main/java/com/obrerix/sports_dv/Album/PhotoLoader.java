/*
 * Keeps separate lists of photo paths and video paths from MyApp.F_GetAllLocalFiles, each sorted
 * in reverse string order. SetPV picks one of the two lists and posts whether it is empty on the
 * EventBus tag "Evnt_NoFiles". It then fills photoUris with the first page of MyNode entries. The
 * constructor must call getall before SetPV, because SetPV reads listP and listV. getNode and
 * getPhotoUri load a further page of 100 entries once a request comes within 50 of the end of the
 * loaded entries.
 */
package com.obrerix.sports_dv.Album;

import android.content.Context;
import android.net.Uri;

import com.obrerix.sports_dv.MyApp;
import com.obrerix.sports_dv.MyNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PhotoLoader {
    private final Context context;
    public List<MyNode> photoUris;
    private int currentPage = 0;
    private static final int PAGE_SIZE = 100;
    private boolean hasMoreData = true;

    private List<String> list;
    private List<String> listP;
    private List<String> listV;
    /**
     * Cursor into list, moved by moveToPosition and moveToNext while a page is filled.
     */
    private int inx;
    boolean bPhoto = true;

    public PhotoLoader(Context context) {
        this.context = context;
        this.photoUris = new ArrayList<>();
        getall();
        SetPV(true);
    }

    /**
     * After this, list still refers to the list object that was just cleared, so SetPV has to run
     * again before loading more pages.
     */
    public void getall() {
        if (photoUris != null) photoUris.clear();
        if (listP != null) listP.clear();
        if (listV != null) listV.clear();
        listP = MyApp.F_GetAllLocalFiles(true);
        listV = MyApp.F_GetAllLocalFiles(false);
        listV.sort(new MapComparator());
        listP.sort(new MapComparator());
    }

    public void F_Dele(String name) {
        if (listP != null) {
            for (String s : listP) {
                if (s.equalsIgnoreCase(name)) {
                    // The break is needed because removing during a for-each loop would throw
                    // ConcurrentModificationException on the next step; only the first
                    // case-insensitive match is removed, and photoUris is left unchanged.
                    listP.remove(s);
                    break;
                }
            }
        }
        if (listV != null) {
            for (String s : listV) {
                if (s.equalsIgnoreCase(name)) {
                    listV.remove(s);
                    break;
                }
            }
        }
    }

    public void SetPV(boolean bPhoto) {
        photoUris.clear();
        this.bPhoto = bPhoto;
        list = (bPhoto) ? listP : listV;
        inx = 0;
        currentPage = 0;
        hasMoreData = true;
        // For an empty list, loadNextPage returns at once because moveToPosition(0) fails, leaving
        // photoUris empty.
        Boolean bEmpty = list.isEmpty();
        EventBus.getDefault().post(bEmpty, "Evnt_NoFiles");
        loadNextPage();
    }

    static class MapComparator implements Comparator<String> {
        @Override
        public int compare(String ob1, String ob2) {
            // Reverses natural string order, so "b.jpg" sorts before "a.jpg".
            return ob2.compareTo(ob1);
        }
    }

    private boolean moveToPosition(int position) {
        if (position >= list.size()) return false;
        inx = position;
        return true;
    }

    private boolean moveToNext() {
        if (inx + 1 >= list.size()) return false;
        inx++;
        return true;
    }

    /**
     * With 250 paths, page 0 takes 0-99, page 1 takes 100-199, and page 2 takes 200-249, with
     * count 50, which sets hasMoreData to false. With exactly 200 paths, hasMoreData stays true,
     * and each later call returns at moveToPosition(200) without changing anything.
     */
    public synchronized void loadNextPage() {
        if (!hasMoreData) return;
        if (!moveToPosition(currentPage * PAGE_SIZE)) return;
        int count = 0;
        do {
            String path = list.get(inx);
            MyNode node = new MyNode();
            node.sPath = path;
            photoUris.add(node);
            count++;
        } while (count < PAGE_SIZE && moveToNext());
        hasMoreData = count == PAGE_SIZE;
        currentPage++;
    }

    public MyNode getNode(int position) {
        // With 100 entries loaded, any position from 50 up triggers the next page; positions
        // beyond what is loaded return null.
        if (hasMoreData && position >= photoUris.size() - 50) {
            loadNextPage();
        }
        return position < photoUris.size() ? photoUris.get(position) : null;
    }

    public Uri getPhotoUri(int position) {
        if (hasMoreData && position >= photoUris.size() - 50) {
            loadNextPage();
        }
        return position < photoUris.size() ? Uri.parse(photoUris.get(position).sPath) : null;
    }

    public int getPhotoCount() {
        return photoUris.size();
    }
}
