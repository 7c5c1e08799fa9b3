package i7;

import X6.U_2;
import X6.Z_2;

public final class d_2 extends f_2 {

    private final Z_2 S;

    private final Z_2 T;

    private final U_2 U;

    public d_2(X6.e_2 ownerDescriptor,
               Z_2 getterMethod,
               Z_2 setterMethod,
               U_2 overriddenProperty) {
        // The fifth argument is true only when a setter is given, so setterMethod may be null.
        // getterMethod and overriddenProperty are dereferenced and must be non-null.
        super(ownerDescriptor,
              Y6.g_2.a.b(),
              getterMethod.q(),
              getterMethod.h(),
              setterMethod != null,
              overriddenProperty.getName(),
              getterMethod.A(),
              null,
              X6.b_2.a_2.DECLARATION, false, null);

        this.S = getterMethod;
        this.T = setterMethod;
        this.U = overriddenProperty;
    }
}
