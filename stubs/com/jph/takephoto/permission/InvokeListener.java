// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves.
// Implemented by the activity: asked, before each picking call, whether it may go ahead.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
