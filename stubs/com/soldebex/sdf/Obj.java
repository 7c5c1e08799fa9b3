// Stand-in for the PDF SDK's SDF Obj (commercial native PDF SDK, not available): a low-level PDF object, as a type only.
package com.soldebex.sdf;

public class Obj {
}
