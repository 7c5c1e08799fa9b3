package i7;

public interface c_2 extends X6.e_2 {
}
