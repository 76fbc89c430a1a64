// Sprite faded by a light intensity that scales the whole premultiplied colour.
uniform mat4 u_MVPMatrix;
attribute vec4 a_Position;
attribute vec2 a_TexCoordinate;
attribute float a_LightIntensity;
varying vec2 v_TexCoordinate;
varying float v_LightIntensity;

void main() {
    v_TexCoordinate = a_TexCoordinate;
    v_LightIntensity = a_LightIntensity;
    gl_Position = u_MVPMatrix * a_Position;
}
