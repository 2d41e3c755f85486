/*
 * Declares one void method that receives a PhotoPickerFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.common.photo_picker;

public interface PhotoPickerFragment_GeneratedInjector {

    void injectPhotoPickerFragment(PhotoPickerFragment photoPickerFragment);

}
