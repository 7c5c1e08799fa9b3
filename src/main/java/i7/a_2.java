package i7;

import O7.E_2;

import java.util.List;

import u6.p_2;

public interface a_2 extends X6.b_2 {

    a_2 V(E_2 newOwner,
          List modality,
          E_2 visibility,
          p_2 kind);
}
